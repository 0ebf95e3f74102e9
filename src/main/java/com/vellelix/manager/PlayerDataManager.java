package com.vellelix.manager;

import com.vellelix.model.PlayerData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Holds each player's body part counts for the server's run. */
public class PlayerDataManager {
    /**
     * Kept only in memory, so every count starts over when the server restarts.
     */
    private final Map<UUID, PlayerData> players = new HashMap<>();

    /** The player's data; a new player starts at 2 of each part. */
    public PlayerData get(UUID uuid) {
        return players.computeIfAbsent(uuid, PlayerData::new);
    }
}
