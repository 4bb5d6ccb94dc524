package com.belvedor.dawn.game.interfaces;

/**
 * Something with health that can die.
 */
public interface Alive {

    void die();

    /**
     * Changes the health by pHelth (a negative value hurts), not to it.
     */
    void setHelth(float pHelth);

    /**
     * The health after every change made through setHelth.
     */
    float getHelth();
}
