/*
 * Declares an Animation subclass that adds no behaviour of its own to the base class.
 */
package animation

import android.view.animation.Animation

class EmptyAnimation : Animation() {
}
