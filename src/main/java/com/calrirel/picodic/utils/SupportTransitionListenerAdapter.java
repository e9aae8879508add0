/*
 * A Transition listener base class whose one-argument callbacks are all empty, so subclasses
 * override only the events they need. The two-argument start and end overloads are final. They
 * hand this listener, the transition and the boolean to JI, so subclasses cannot override them.
 */
package com.calrirel.picodic.utils;

import androidx.annotation.NonNull;
import androidx.transition.Transition;

import ir.tapsell.plus.JI;

public class SupportTransitionListenerAdapter implements Transition.TransitionListener {
    @Override // androidx.transition.Transition.TransitionListener
    public final void onTransitionEnd(Transition transition, boolean z) {
        JI.a(this, transition, z);
    }

    @Override // androidx.transition.Transition.TransitionListener
    public final void onTransitionStart(Transition transition, boolean z) {
        JI.b(this, transition, z);
    }

    @Override // androidx.transition.Transition.TransitionListener
    public void onTransitionCancel(@NonNull Transition transition) {
    }

    @Override // androidx.transition.Transition.TransitionListener
    public void onTransitionEnd(@NonNull Transition transition) {
    }

    @Override // androidx.transition.Transition.TransitionListener
    public void onTransitionPause(@NonNull Transition transition) {
    }

    @Override // androidx.transition.Transition.TransitionListener
    public void onTransitionResume(@NonNull Transition transition) {
    }

    @Override // androidx.transition.Transition.TransitionListener
    public void onTransitionStart(@NonNull Transition transition) {
    }
}
