package com.belvedor.dawn.game.interfaces;

/**
 * Something that walks and turns: DynamicObject implements it for the player, enemies and
 * projectiles.
 */
public interface Movable {

    void moveTo(float pX, float pY);

    /**
     * Turns to face the point (pX, pY). The overload below takes an angle instead.
     */
    void rotate(float pX, float pY);

    void rotate(float pAngle);

    void stop();

    void setVelocity(int pVelocity);

    float getVelocity();
}
