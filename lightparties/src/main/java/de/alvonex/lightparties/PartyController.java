/*
 * Listens for quits, experience gains and entity damage, and applies party rules to each. A
 * quitting player leaves their party. Experience picked up by a member is split evenly among the
 * online members. Hits between members of the same party, whether direct or by projectile, are
 * cancelled.
 */
package de.alvonex.lightparties;

import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PartyController implements Listener {

    @EventHandler
    public void playerDisconnect(PlayerQuitEvent event){
        Party party = Party.getPartyFromMember(event.getPlayer());
        if (party != null) {
            for(Player p : party.getMembers()){
                // Members are matched by name. Party.playerDisconnect then removes the member,
                // hands on leadership if needed and tells the rest.
                if(p.getName().equals(event.getPlayer().getName())){
                    party.playerDisconnect(p);
                    // the member list was modified, stop iterating it
                    break;
                }
            }
        }
    }

    @EventHandler
    public void expShare(PlayerExpChangeEvent event){
        Player p = event.getPlayer();
        if(p != null){
            // Every online member adds one, the gaining player included.
            // Example: two online members and 10 exp give 10 / 2 = 5 per share.
            int playerAmount = 0;
            Party party = Party.getPartyFromMember(p);

            if(party != null){
                for(Player member : party.getMembers()){
                    if(member.isOnline()){
                        playerAmount++;
                    }
                }
                double amount = event.getAmount();
                amount = amount / playerAmount;
                // Zeroing the event amount keeps the gaining player from getting the full amount
                // on top of their share.
                event.setAmount(0);

                for(Player member : party.getMembers()){
                    if(member.isOnline()){
                        // The cast truncates, so 10 exp among 3 online members gives 3 to each and
                        // the leftover 1 is lost.
                        member.giveExp((int)amount);
                    }
                }
            }
        }
    }

    @EventHandler
    public void noDamageToMembers(EntityDamageByEntityEvent event){
        // Only a player who is in a party is protected, and only against attackers from that same
        // party.
        if(event.getEntity() instanceof Player){
            Player p = (Player) event.getEntity();
            Party party = Party.getPartyFromMember(p);
            if(party != null){
                if(event.getDamager() instanceof Player){
                    Player attacker = (Player) event.getDamager();
                    if(party.equals(Party.getPartyFromMember(attacker))){
                        // The damage is set to 0 and the event is also cancelled, so the hit does
                        // not land.
                        event.setDamage(0);
                        event.setCancelled(true);
                    }
                } else if(event.getDamager() instanceof Projectile){
                    Projectile proj = (Projectile) event.getDamager();
                    // Projectiles whose shooter is not a player are left alone.
                    if(proj.getShooter() instanceof Player){
                        Player attacker = (Player) proj.getShooter();
                        if(party.equals(Party.getPartyFromMember(attacker))){
                            event.setDamage(0);
                            event.setCancelled(true);
                        }
                    }
                }
            }
        }
    }
}
