// Stand-in for ExoPlayer-style media extractors: the track output.
package v6;

public interface vq2 {
}
