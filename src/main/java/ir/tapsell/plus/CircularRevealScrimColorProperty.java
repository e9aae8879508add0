/*
 * Exposes a Revealable view's circular reveal scrim color as an Integer Property, so animators can
 * read and write it through get and set; PROPERTY is the single shared instance.
 */
package ir.tapsell.plus;

import android.util.Property;

public final class CircularRevealScrimColorProperty extends Property<Revealable, Integer> {

  public static final CircularRevealScrimColorProperty PROPERTY =
      new CircularRevealScrimColorProperty(Integer.class, "circularRevealScrimColor");

  public CircularRevealScrimColorProperty(Class<Integer> type, String name) {
    super(type, name);
  }

  @Override
  public final Integer get(Revealable view) {
    return view.getCircularRevealScrimColor();
  }

  @Override
  public final void set(Revealable view, Integer value) {
    view.setCircularRevealScrimColor(value);
  }
}
