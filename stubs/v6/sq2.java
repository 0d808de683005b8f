// Stand-in for ExoPlayer-style media extractors: the seek map.
package v6;

public interface sq2 {
}
