/*
 * Contract for enemy tasks: three flag pairs, plus done(), which performs a step and returns true
 * when finished.
 */
package com.belvedor.dawn.tasks;

public interface Task {

	void setInstant(boolean b);

	boolean isInstant();

	void setUrgent(boolean b);

	boolean isUrgent();
	
	void setIgnoreCycle(boolean b);
	
	boolean getIgnoreCycle();
	
	boolean done();
}
