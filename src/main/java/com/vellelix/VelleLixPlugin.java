/*
 * Sets the plug-in up on enable: one item manager and one knife manager are built, recipes are
 * registered with both, and one listener is registered that shares the same two.
 */
package com.vellelix;

import com.vellelix.listener.PlayerListener;
import com.vellelix.manager.ItemManager;
import com.vellelix.manager.KnifeManager;
import com.vellelix.manager.RecipeManager;

import org.bukkit.plugin.java.JavaPlugin;

public class VelleLixPlugin extends JavaPlugin {
    @Override
    public void onEnable() {
        ItemManager itemManager = new ItemManager(this);
        KnifeManager knifeManager = new KnifeManager(this);
        new RecipeManager(this, itemManager, knifeManager).registerRecipes();
        getServer().getPluginManager().registerEvents(new PlayerListener(itemManager, knifeManager), this);
    }
}
