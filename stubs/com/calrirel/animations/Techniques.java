// Stand-in for the animation kinds of the bundled AndroidViewAnimations library (daimajia), which no registry serves in this package.
package com.calrirel.animations;

/**
 * Only four kinds, far fewer than the library's.
 */
public enum Techniques {
    FadeIn,
    FadeOut,
    SlideInUp,
    SlideOutDown
}
