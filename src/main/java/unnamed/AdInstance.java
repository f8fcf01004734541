package unnamed;

/**
 * The ad whose events a listener reports.
 */
public interface AdInstance {
}
