// Stand-in for the AndEngine engine (not the real library): data handed to each EntityLoader call (carries nothing the game reads).
package org.andengine.util.level.simple;

public class SimpleLevelEntityLoaderData {
}
