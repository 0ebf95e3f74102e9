package com.vellelix.model;

/** The three kinds of body part a player has 0 to 4 of. */
public enum BodyPartType {
    LEG("leg", "Leg"),
    ARM("arm", "Arm"),
    CHEST("chest", "Chest");

    private final String id;
    private final String singular;

    BodyPartType(String id, String singular) {
        this.id = id;
        this.singular = singular;
    }

    public String getId() {
        return id;
    }

    public String getSingular() {
        return singular;
    }

    /** The type for an id, case aside; null for anything else. */
    public static BodyPartType fromInput(String input) {
        for (BodyPartType type : values()) {
            // Case is ignored, so "LEG" and "Leg" both give LEG. A null input matches nothing and
            // gives null.
            if (type.id.equalsIgnoreCase(input)) return type;
        }
        return null;
    }
}
