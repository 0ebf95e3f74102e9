/*
 * Turns right-clicks and knife hits into changes of per-player body part counts, and keeps each
 * player's effects matching those counts. Counts sit in this listener's own PlayerDataManager, and
 * EffectManager.apply recomputes effects from the full count set after every change and on join.
 * ItemManager recognises and makes part items, and KnifeManager recognises knives and the part
 * each one steals. A per-attacker time map enforces the knife cooldown.
 */
package com.vellelix.listener;

import com.vellelix.manager.EffectManager;
import com.vellelix.manager.ItemManager;
import com.vellelix.manager.KnifeManager;
import com.vellelix.manager.PlayerDataManager;
import com.vellelix.model.BodyPartType;
import com.vellelix.model.PlayerData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Applies part effects on join, attaches body parts on right-click, and handles knife hits.
 */
public class PlayerListener implements Listener {
    private final ItemManager itemManager;
    private final KnifeManager knifeManager;
    private final PlayerDataManager playerDataManager = new PlayerDataManager();
    private final EffectManager effectManager = new EffectManager();
    /**
     * Milliseconds of each attacker's last knife hit that passed the cooldown; entries are never
     * removed, and a cancelled hit leaves the stored time unchanged.
     */
    private final Map<UUID, Long> lastKnifeHits = new HashMap<>();

    public PlayerListener(ItemManager itemManager, KnifeManager knifeManager) {
        this.itemManager = itemManager;
        this.knifeManager = knifeManager;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        effectManager.apply(player, playerDataManager.get(player.getUniqueId()));
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (!event.getAction().isRightClick()) return;
        ItemStack item = event.getItem();
        BodyPartType type = itemManager.getPartType(item);
        // A null type means the item is no part, and the event then stays uncancelled.
        if (type == null) return;
        event.setCancelled(true); // a chest part is not worn as armour

        Player player = event.getPlayer();
        PlayerData data = playerDataManager.get(player.getUniqueId());
        // A refused part stays in hand and no count changes, though the click is still cancelled.
        if (!data.canGain(type)) {
            player.sendMessage(Component.text("You already have 4 " + type.getSingular() + " parts.")
                    .color(NamedTextColor.RED));
            return;
        }
        data.add(type, 1);
        item.setAmount(item.getAmount() - 1);
        effectManager.apply(player, data);
        player.sendMessage(Component.text(type.getSingular() + " parts: " + data.get(type))
                .color(NamedTextColor.GREEN));
    }

    @EventHandler
    public void onHit(EntityDamageByEntityEvent event) {
        // Hits already cancelled, for example by disabled PvP, neither start the cooldown nor
        // steal.
        if (event.isCancelled() || !(event.getDamager() instanceof Player attacker)) return;
        ItemStack knife = attacker.getInventory().getItemInMainHand();
        if (!knifeManager.isKnife(knife)) return;

        long now = System.currentTimeMillis();
        Long last = lastKnifeHits.get(attacker.getUniqueId());
        // The comparison is strict: with a 2-second cooldown, a hit 1999 ms after the last landed
        // one is cancelled, and one at 2000 ms lands.
        if (last != null && now - last < KnifeManager.HIT_COOLDOWN_SECONDS * 1000L) {
            event.setCancelled(true);
            return;
        }
        // The time is recorded before the steal checks, so any knife hit restarts the cooldown,
        // even on a non-player or with a plain knife.
        lastKnifeHits.put(attacker.getUniqueId(), now);

        BodyPartType type = knifeManager.getStealType(knife);
        if (type == null || !(event.getEntity() instanceof Player victim)) return;
        PlayerData data = playerDataManager.get(victim.getUniqueId());
        // A victim with none of this part gives nothing, and the attacker gets no item.
        if (!data.hasAny(type)) return;

        data.add(type, -1);
        effectManager.apply(victim, data);
        // The attacker receives a fresh item from ItemManager, not one taken from the victim's
        // inventory.
        attacker.getInventory().addItem(itemManager.createPart(type, 1));
        attacker.sendMessage(Component.text("You took a " + type.getSingular() + " Part.").color(NamedTextColor.GREEN));
        victim.sendMessage(Component.text(attacker.getName() + " took a " + type.getSingular() + " Part.")
                .color(NamedTextColor.RED));
    }
}
