package com.vellelix.manager;

import com.vellelix.VelleLixPlugin;
import com.vellelix.model.BodyPartType;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ShapedRecipe;

/**
 * Registers crafting recipes:
 *  - Leg-part  : 8× Rabbit's Foot + 1× Diamond Block
 *  - Arm-part  : 8× Bone Block    + 1× Diamond Block
 *  - Chest-part: 8× Netherite Ingot + 1× Diamond Block
 *  - Knife     : 2× Iron Ingot + 1× Blaze Rod (shaped)
 *  - Leg-Steal-Knife   : Rabbit's Foot + Iron Sword + Netherite Ingot (shaped)
 *  - Arm-Steal-Knife   : Bone Block + Iron Sword + Netherite Ingot (shaped)
 *  - Chest-Steal-Knife : Netherite Scrap + Iron Sword + Netherite Ingot (shaped)
 */
public class RecipeManager {
    private final VelleLixPlugin plugin;
    private final ItemManager itemManager;
    private final KnifeManager knifeManager;

    public RecipeManager(VelleLixPlugin plugin, ItemManager itemManager, KnifeManager knifeManager) {
        this.plugin = plugin;
        this.itemManager = itemManager;
        this.knifeManager = knifeManager;
    }

    /**
     * Each recipe needs its own key name within this plugin's namespace.
     */
    public void registerRecipes() {
        registerLegRecipe();
        registerArmRecipe();
        registerChestRecipe();
        registerKnifeRecipe();
        registerStealKnifeRecipe(BodyPartType.LEG, "leg_steal_knife", Material.RABBIT_FOOT);
        registerStealKnifeRecipe(BodyPartType.ARM, "arm_steal_knife", Material.BONE_BLOCK);
        registerStealKnifeRecipe(BodyPartType.CHEST, "chest_steal_knife", Material.NETHERITE_SCRAP);
    }

    private void registerLegRecipe() {
        NamespacedKey key = new NamespacedKey(plugin, "leg_part");
        // The result is a tagged part, so crafted items are recognized by getPartType. Each craft
        // gives one part.
        ShapedRecipe recipe = new ShapedRecipe(key, itemManager.createPart(BodyPartType.LEG, 1));

        // Shaped: eight of the material around a diamond block in the centre. Ingredients match by
        // material only, so tagged Leg Parts, being rabbit's feet, also fit here.
        recipe.shape("FFF", "FDF", "FFF");
        recipe.setIngredient('F', Material.RABBIT_FOOT);
        recipe.setIngredient('D', Material.DIAMOND_BLOCK);

        plugin.getServer().addRecipe(recipe);
    }

    private void registerArmRecipe() {
        NamespacedKey key = new NamespacedKey(plugin, "arm_part");
        ShapedRecipe recipe = new ShapedRecipe(key, itemManager.createPart(BodyPartType.ARM, 1));

        recipe.shape("BBB", "BDB", "BBB");
        recipe.setIngredient('B', Material.BONE_BLOCK);
        recipe.setIngredient('D', Material.DIAMOND_BLOCK);

        plugin.getServer().addRecipe(recipe);
    }

    private void registerChestRecipe() {
        NamespacedKey key = new NamespacedKey(plugin, "chest_part");
        ShapedRecipe recipe = new ShapedRecipe(key, itemManager.createPart(BodyPartType.CHEST, 1));

        recipe.shape("NNN", "NDN", "NNN");
        recipe.setIngredient('N', Material.NETHERITE_INGOT);
        recipe.setIngredient('D', Material.DIAMOND_BLOCK);

        plugin.getServer().addRecipe(recipe);
    }

    /** Shaped recipe: 2× Iron Ingot + 1× Blaze Rod vertical → knife. */
    private void registerKnifeRecipe() {
        NamespacedKey key = new NamespacedKey(plugin, "knife");
        // The crafted knife carries the knife tag but no steal tag.
        ShapedRecipe recipe = new ShapedRecipe(key, knifeManager.createKnife());

        recipe.shape(" I ", " I ", " R ");
        recipe.setIngredient('I', Material.IRON_INGOT);
        recipe.setIngredient('R', Material.BLAZE_ROD);

        plugin.getServer().addRecipe(recipe);
    }

    /**
     * Steal-knife recipe: catalyst, Iron Sword and Netherite Ingot in a vertical column:
     *   _ C _
     *   _ I _
     *   _ N _
     */
    private void registerStealKnifeRecipe(BodyPartType type, String keyName, Material catalyst) {
        NamespacedKey key = new NamespacedKey(plugin, keyName);
        // The result carries this type's steal tag, which getStealType reads.
        ShapedRecipe recipe = new ShapedRecipe(key, knifeManager.createKnife(type));

        recipe.shape(" C ", " I ", " N ");
        // Material-only match. For LEG, a tagged Leg Part also fits as the catalyst.
        recipe.setIngredient('C', catalyst);
        // Any iron sword fits, plain Knife included, and its tag is not carried over to the
        // result.
        recipe.setIngredient('I', Material.IRON_SWORD);
        recipe.setIngredient('N', Material.NETHERITE_INGOT);

        plugin.getServer().addRecipe(recipe);
    }
}
