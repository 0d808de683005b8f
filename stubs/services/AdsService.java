// Stand-in for the ad SDK (not rebuilt; it loads no ad): a service the host implements, giving the value it serves.
package services;

public interface AdsService {
    Object value();
}
