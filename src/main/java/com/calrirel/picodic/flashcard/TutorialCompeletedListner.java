/*
 * Single-method interface, so a lambda can implement it.
 */
package com.calrirel.picodic.flashcard;

/**
 * Told when a tutorial animation (such as SpeedyLinearLayoutManager's demo scroll) has finished.
 */
public interface TutorialCompeletedListner {
    void onComplete();
}
