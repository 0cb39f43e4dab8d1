/*
 * Lists the four outlines a Shape can take, with no extra data per outline.
 */
package ui.shape;

/** The outline a Shape is drawn with. */
public enum ShapeType {
    CIRCLE,
    RECTANGLE,
    OVAL,
    ROUND_RECTANGLE
}
