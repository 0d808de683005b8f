// Stand-in for ExoPlayer-style media extractors: the extractor.
package v6;

public interface zp2 {
}
