/*
 * Turns clicks in three chest menus, told apart only by their titles, into party actions, and
 * cancels each click so no item moves. A sign in the create menu starts a party for the clicker.
 * In the leader menu a head's display name picks a member: right-click kicks them and left-click
 * promotes them, while a barrier clears the party if the clicker leads it. In the plain party menu
 * a barrier leaves the party. Both handlers receive every click, so their title checks keep them
 * apart.
 */
package de.alvonex.lightparties;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PartyInventoryController implements Listener{


	




	@EventHandler
	public void onClickCreateInv(InventoryClickEvent event) {

		Player p = (Player) event.getWhoClicked();
		Inventory inv = event.getClickedInventory();

		if (p != null && inv != null) {
			// The title is compared exactly, so the code that opens this menu must use the same
			// text; clicks in any other inventory are left alone.
			if (inv.getTitle().equals("Party Create Menu")) {
				
				event.setCancelled(true);
				
				final ItemStack sign;

				// A click on an empty slot does nothing more, but it stays cancelled.
				if (inv.getItem(event.getRawSlot()) != null) {
					sign = inv.getItem(event.getRawSlot());
					if (sign.getData().getItemType() == Material.SIGN) {

						new Party(p);
						p.closeInventory();
						
					}

				}
			}

		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler 
	public void onClickEvent(InventoryClickEvent event) {
		Player p = (Player) event.getWhoClicked();
		Inventory inv = event.getClickedInventory();

		if (p != null && inv != null) {
			if (inv.getTitle().equals("Party Leader Menu")) {

				final ItemStack item = event.getCurrentItem();
				// An empty slot may give no item; it is cancelled like any other slot that is no button.
				if (item == null) {
					event.setCancelled(true);
					return;
				}
				if (item.getData().getItemType() == Material.SKULL_ITEM) {
					if (event.getClick().isRightClick() == true) {

						event.setCancelled(true);
						// The display name is the only link from a head to a player, so it must be
						// exactly the member's name.
						final String pName = item.getItemMeta().getDisplayName();
						// No online player of exactly that name sends the click to the offline
						// branch, which looks the name up as an offline player.
						Player member = Bukkit.getPlayerExact(pName);
						if (member != null) {
							Party party = Party.getPartyFromMember(member);
							party.kickPlayer(member);
							inv.removeItem(item);
							
							// The update runs two ticks later on the main thread and resyncs the
							// leader's view after the cancelled click.
							Bukkit.getScheduler().scheduleSyncDelayedTask(Main.main, new Runnable() {
								public void run() {
									p.updateInventory();
								}}, 2L);
							
							p.closeInventory();
						
							
						} else {
							
							OfflinePlayer oPlayer = Bukkit.getOfflinePlayer(pName);
							Party party = Party.getPartyFromOfflinePlayer(oPlayer);
							// A member who quit has already left the party, so there may be none.
							if (party != null) {
								party.kickOfflinePlayer(oPlayer);
							}
							inv.removeItem(item);
							
							Bukkit.getScheduler().scheduleSyncDelayedTask(Main.main, new Runnable() {
								public void run() {
									p.updateInventory();
								}}, 2L);
							
							p.closeInventory();
														
						
						} 

					} else if (event.getClick().isLeftClick() == true) {
							
						event.setCancelled(true);
						String pName = item.getItemMeta().getDisplayName();
						Player member = Bukkit.getPlayerExact(pName);
						// A name with no online player is ignored here, so only online members can
						// be promoted.
						if (member != null) {
							Party party = Party.getPartyFromMember(member);
							party.changeLeader(member);
							
							Bukkit.getScheduler().scheduleSyncDelayedTask(Main.main, new Runnable() {
								public void run() {
									p.updateInventory();
								}}, 2L);
							
							
							p.closeInventory();
							
							
						}

					}
					
				}
				
				else if (item.getData().getItemType() == Material.BARRIER) {
					event.setCancelled(true);
					Party party = Party.getPartyFromMember(p);
					if (party != null) {
						
						// Only the leader can clear the party; for anyone else the barrier click
						// is just cancelled.
						if (party.getLeader().equals(p)) {
							
							Party.clearParty(party);
							p.closeInventory();
							
							
							
						}
						
					
					}
					
				} else {
					// Any other item prints its type name to the console before the click is
					// cancelled.
					System.out.println(event.getCurrentItem().getData().getItemType().toString());
					event.setCancelled(true);
					
				}
			}
			
			else if (inv.getTitle().equals("Party Menu")) {
				final ItemStack item = event.getCurrentItem();
				if (item == null) {
					event.setCancelled(true);
					return;
				}
				// In this menu only the barrier acts, and no leader check is made before leaving.
				if (item.getData().getItemType() == Material.BARRIER) {
					event.setCancelled(true);
					Party party = Party.getPartyFromMember(p);
					if (party != null) {
						party.leaveParty(p);
						p.closeInventory();
						
					}
				}
				else {
					System.out.println(event.getCurrentItem().getData().getItemType().toString());
					event.setCancelled(true);

				}
				
			}
		}
	}
}
