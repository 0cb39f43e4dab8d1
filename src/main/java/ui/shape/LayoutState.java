/*
 * Plain holder of public layout fields; enabled starts true and items starts as an empty list.
 */
package ui.shape;

import java.util.ArrayList;

import ui.callback.ViewCallback;

public final class LayoutState {
  public int endIndex;
  public boolean enabled = true;
  public final ArrayList items = new ArrayList<>();
  public int[] positions;
  public ViewCallback shape;
  public int startIndex;
}
