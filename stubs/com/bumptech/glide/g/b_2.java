/*
 * Stand-in for a Glide request under the shrunk name the app imports: a load that a newer load
 * into the same target clears.
 */
package com.bumptech.glide.g;

public class b_2 {
    private boolean cleared;

    public void clear() {
        cleared = true;
    }

    public boolean isCleared() {
        return cleared;
    }
}
