// Stand-in for ExoPlayer-style media extractors: the extractor output.
package v6;

public interface bq2 {
    void b(sq2 seekMap);

    vq2 d(int id, int type);

    void y();
}
