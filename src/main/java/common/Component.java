package common;

/**
 * Common supertype of the view helpers; it declares nothing.
 */
public interface Component {
}
