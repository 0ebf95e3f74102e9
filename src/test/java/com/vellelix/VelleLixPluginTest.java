/*
 * Drives the plug-in through the stub server with text actions, as a player would, and checks the
 * returned text, effects and max health. Before each test the plug-in is loaded from plugin.yml on
 * the test class path into this test's own server, and alice and bob join. JUnit makes a new test
 * instance per method by default, so every test starts with fresh players and counts.
 */
package com.vellelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vellelix.manager.EffectManager;
import com.vellelix.manager.KnifeManager;
import com.vellelix.model.BodyPartType;
import com.vellelix.model.PlayerData;

import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VelleLixPluginTest {
    private static final String LEG = "craft alice " + ring("RABBIT_FOOT");
    /**
     * Nine cells row by row, with "-" for empty: two iron ingots above a blaze rod in the middle
     * column.
     */
    private static final String KNIFE = "- IRON_INGOT - - IRON_INGOT - - BLAZE_ROD -";
    private final Server server = new Server();

    @BeforeEach
    void enable() throws Exception {
        JavaPlugin.load(server, getClass().getClassLoader());
        run("join alice", "join bob");
    }

    private static String ring(String material) {
        // Eight cells of material surround a diamond block: ring("X") gives "X X X X DIAMOND_BLOCK
        // X X X X".
        return (material + " ").repeat(4) + "DIAMOND_BLOCK" + (" " + material).repeat(4);
    }

    private static String stealKnife(String catalyst) {
        return "- " + catalyst + " - - IRON_SWORD - - NETHERITE_INGOT -";
    }

    private String run(String... actions) {
        String out = "";
        for (String action : actions) out = server.run(action);
        return out;
    }

    private String state(String name) {
        Player player = server.getPlayer(name);
        // Gives, for example, "[SPEED 1] 20.0"; effects are listed in PotionEffectType order
        // because the stub player keeps them in an EnumMap.
        return player.getActivePotionEffects().stream().map(e -> e.getType() + " " + e.getAmplifier()).toList()
                + " " + player.getAttribute(Attribute.MAX_HEALTH).getValue();
    }

    @Test
    void eachRecipeCraftsItsItem() {
        // Alice crafts each grid, and each result is judged only by how its description ends, so
        // the unspecified order of Map.of does not matter.
        Map.of(ring("RABBIT_FOOT"), "(+1 Leg).", ring("BONE_BLOCK"), "(+1 Arm).", ring("NETHERITE_INGOT"),
                "(+1 Chest).", KNIFE, "hits.", stealKnife("RABBIT_FOOT"), "hits. | Leg Steal",
                stealKnife("BONE_BLOCK"), "Arm Steal", stealKnife("NETHERITE_SCRAP"), "Chest Steal")
                .forEach((grid, end) -> assertTrue(run("craft alice " + grid).endsWith(end), end));
        assertEquals("no recipe matches", run(LEG.replaceFirst("RABBIT_FOOT", "-")));
    }

    @Test
    void rightClickAttachesPartsUpToFour() {
        // Both legs stack in slot 0, and one click takes alice from 2 to 3 legs.
        run(LEG, LEG, "click alice");
        assertEquals("[SPEED 1] 20.0", state("alice"));
        run("click alice");
        assertEquals("[SPEED 3] 20.0", state("alice"));
        // A fifth leg is refused, so the freshly crafted one, stacked onto the emptied stack in
        // slot 0, stays.
        run(LEG, "click alice");
        assertEquals(1, server.getPlayer("alice").getInventory().getItem(0).getAmount());
        // The chest ring lands in slot 1, and a third chest raises max health to 24.
        run("craft alice " + ring("NETHERITE_INGOT"), "hold alice 1", "click alice");
        assertEquals("[SPEED 3] 24.0", state("alice"));
    }

    @Test
    void effectsAndMaxHealthFollowTheCounts() {
        Player player = server.getPlayer("alice");
        PlayerData data = new PlayerData(player.getUniqueId());
        String[] want = {"[SLOWNESS 3, WEAKNESS 3] 10.0", "[SLOWNESS 1, WEAKNESS 1] 16.0", "[] 20.0",
                "[SPEED 1, HASTE 1] 24.0", "[SPEED 3, STRENGTH 1, RESISTANCE 1, REGENERATION 1] 28.0"};
        for (int count : new int[]{0, 1, 3, 4, 2}) { // 2 last: every earlier effect is cleared
            for (BodyPartType type : BodyPartType.values()) data.set(type, count);
            new EffectManager().apply(player, data);
            assertEquals(want[count], state("alice"));
        }
        // Health cut to 10 at count 0 is not raised again when max health grows later.
        assertEquals(10.0, player.getHealth());
    }

    @Test
    void knifeHitsKeepTheCooldown() throws InterruptedException {
        assertEquals("hit landed", run("craft alice " + KNIFE, "hit alice bob"));
        assertEquals("hit cancelled", run("hit alice bob"));
        assertEquals("hit landed", run("hold alice 1", "hit alice bob")); // no knife, no cooldown
        Thread.sleep(KnifeManager.HIT_COOLDOWN_SECONDS * 1000L);
        assertEquals("hit landed", run("hold alice 0", "hit alice bob"));
    }

    @Test
    void stealKnifeMovesOnePartFromVictimToAttacker() {
        // This hit is cancelled before dispatch; onHit skips it, so alice steals nothing.
        EntityDamageByEntityEvent blocked =
                new EntityDamageByEntityEvent(server.getPlayer("alice"), server.getPlayer("bob"));
        blocked.setCancelled(true); // as by disabled PvP
        run("craft alice " + stealKnife("RABBIT_FOOT"));
        server.getPluginManager().callEvent(blocked);
        // Each attacker has a fresh cooldown; bob's 2 legs go to carol and dave, and erin gets
        // none.
        for (String attacker : List.of("carol", "dave", "erin")) {
            run("join " + attacker, "craft " + attacker + " " + stealKnife("RABBIT_FOOT"), "hit " + attacker + " bob");
        }
        assertEquals("[SLOWNESS 3] 20.0", state("bob"));
        // Dave's stolen leg is in slot 1, beside his knife in slot 0.
        run("hold dave 1", "click dave");
        assertEquals("[SPEED 1] 20.0", state("dave"));
        assertNull(server.getPlayer("erin").getInventory().getItem(1)); // bob had no leg left
    }
}
