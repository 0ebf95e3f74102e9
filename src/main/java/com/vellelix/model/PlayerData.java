/*
 * Keeps a count for each BodyPartType per player, starts every type at 2, and keeps stored values
 * between 0 and 4 because all writes after construction go through set.
 */
package com.vellelix.model;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public class PlayerData {
    private final UUID uuid;
    private final Map<BodyPartType, Integer> parts = new EnumMap<>(BodyPartType.class);

    public PlayerData(UUID uuid) {
        this.uuid = uuid;
        for (BodyPartType type : BodyPartType.values()) {
            parts.put(type, 2);
        }
    }

    public UUID getUuid() {
        return uuid;
    }

    public int get(BodyPartType type) {
        return parts.getOrDefault(type, 0);
    }

    public void set(BodyPartType type, int value) {
        // Clamps to 0..4; for example, 7 becomes 4 and -3 becomes 0.
        int clamped = Math.max(0, Math.min(4, value));
        parts.put(type, clamped);
    }

    public int add(BodyPartType type, int amount) {
        int before = get(type);
        set(type, before + amount);
        // Returns the change actually applied after clamping: from 3, adding 5 stores 4 and
        // returns 1.
        return get(type) - before;
    }

    public boolean canGain(BodyPartType type) {
        return get(type) < 4;
    }

    public boolean hasAny(BodyPartType type) {
        return get(type) > 0;
    }
}
