/*
 * Holds a style's id and an optional name, with name left null by the one-argument constructor.
 * state is set from the id and, being protected, can be changed by subclasses.
 */
package basestyle;

/**
 * A style known by an id and, optionally, a name. state starts as the id; a subclass may reset
 * it.
 */
public class BaseStyle {
    public final String name;
    public final int styleId;
    protected int state;

    public BaseStyle(int styleId) {
        this(null, styleId);
    }

    public BaseStyle(String name, int styleId) {
        this.name = name;
        this.styleId = styleId;
        this.state = styleId;
    }
}
