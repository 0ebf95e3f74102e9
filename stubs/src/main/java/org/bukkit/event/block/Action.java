// Paper API stand-in.
package org.bukkit.event.block;

public enum Action {
    /**
     * Bukkit also has left-click and physical actions.
     */
    RIGHT_CLICK_AIR;

    public boolean isRightClick() { return name().startsWith("RIGHT"); }
}
