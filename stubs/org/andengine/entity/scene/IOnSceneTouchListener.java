// Stand-in for the AndEngine engine (not the real library): hears touches a scene's touch areas did not handle.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** Gets the touches of a scene that neither its child scene nor its touch areas handled. */
public interface IOnSceneTouchListener {
    boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
