// Paper API stand-in.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();
    private String[] rows;

    public ShapedRecipe(NamespacedKey key, ItemStack result) { this.result = result.clone(); }

    public ShapedRecipe shape(String... rows) {
        this.rows = rows;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    public ItemStack getResult() { return result.clone(); }

    /** True if a 3x3 grid (row by row, null for empty) holds the shape as it is laid out. */
    public boolean matches(Material[] grid) {
        for (int i = 0; i < 9; i++) {
            if (grid[i] != ingredients.get(rows[i / 3].charAt(i % 3))) return false;
        }
        return true;
    }
}
