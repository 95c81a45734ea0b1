/*
 * Dispatches /party by its first argument to the create, invite, kick, clear, promote, accept and
 * decline handlers, and opens a menu when there is no argument. Each handler checks membership and
 * leadership through Party's static lookups before it changes the shared party list, and answers
 * with PartyText messages. Accept and decline arrive from the clickable invite line, which carries
 * the party ID as the second argument. Unknown subcommands do nothing and still return true.
 */
package de.alvonex.lightparties;

import java.util.LinkedList;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class PartyCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        //create menu
        //create group
        //invite person
        //clear group
        //kick player
        //promote player
        Player p = (Player) sender;

        // Subcommand names are matched case-sensitively with equals.
        if (args.length > 0) {
            if (args[0].equals("create")) {
                createParty(p);
            } else if (args[0].equals("invite")) {
                invitePlayerToParty(args, p);
            } else if (args[0].equals("kick")) {
                kickPlayerFromParty(args, p);
            } else if (args[0].equals("clear")) {
                clearParty(p);
            } else if (args[0].equals("promote")) {
                changeLeader(args, p);
            } else if (args[0].equals("accept")) {
                acceptInvite(args, p);
            } else if (args[0].equals("decline")) {
                declineInvite(args, p);
            }
        } else {
            openPartyInv(p);
        }

        // Returning true means the server never prints the command's usage text, whatever the
        // outcome.
        return true;
    }

    /**
     * A missing or unparsable ID becomes -1 and is ignored without a reply, unlike acceptInvite,
     * which reports it.
     */
    private void declineInvite(String[] args, Player p) {
        int id = -1;
        if (args.length > 1) {
            try {
                id = Integer.parseInt(args[1]);
            } catch (Exception ex) {
                id = -1;
            }
        }
        if (id == -1) {
            return;
        }
        // Handling stops at the first party with this ID that holds the invite, as in acceptInvite.
        for (Party party : Party.partyList) {
            if (party.getPartyID() == id) {
                if (party.getInvites().contains(p)) {
                    party.getInvites().remove(p);
                    // Only the leader hears of the decline, and the player who declines gets no
                    // reply.
                    party.getLeader().sendMessage(PartyText.getPlayerDeclineMessage(p));
                    return;
                }
            }
        }
    }

    /**
     * Checks run in this order: a valid ID, the player not being in any party, a matching party
     * that holds the invite, and room below maxSize. Members are welcomed before the newcomer is
     * added, so the newcomer gets joinedParty instead of the welcome.
     */
    private void acceptInvite(String[] args, Player p) {
        int id = -1;
        if (args.length > 1) {
            try {
                id = Integer.parseInt(args[1]);
            } catch (Exception ex) {
                id = -1;
            }
        }
        if (id == -1) {
            p.sendMessage(PartyText.noInviteAvaible);
            return;
        }
        // A player already in a party cannot join another one, and the invite is kept.
        if (Party.isPlayerInParty(p)) {
            p.sendMessage(PartyText.getPlayerInPartyMessage(p));
            return;
        }
        for (Party party : Party.partyList) {
            if (party.getPartyID() == id) {
                if (party.getInvites().contains(p)) {
                    // Example: with maxSize 4 and four members, the player is told the party is
                    // full and the invite stays, so accepting can succeed later once someone
                    // leaves.
                    if (party.getMembers().size() >= PartyText.maxSize) {
                        p.sendMessage(PartyText.partyFull);
                        return;
                    }
                    party.getMembers().forEach(new Consumer<Player>() {
                        @Override
                        public void accept(Player member) {
                            member.sendMessage(PartyText.welcomePlayer(p));
                        }
                    });
                    // The invite is cleared only on success, so a failed accept can be retried
                    // from the same clickable line.
                    party.getMembers().add(p);
                    party.getInvites().remove(p);
                    p.sendMessage(PartyText.joinedParty);
                    return;
                }
            }
        }
    }

    /**
     * Party members get a 27-slot menu, with a leader version and a member version. A player in no
     * party gets the 9-slot create menu.
     */
    private void openPartyInv(Player p) {

        Inventory inv = null;
        Party party = Party.getPartyFromMember(p);
        if (party != null) {
            if (party.getLeader().equals(p)) {
                // addItem places heads from slot 0 onward, while the bottom row, slots 18 to 26,
                // holds panes around the clear barrier at slot 22. These fixed items are set
                // inside the member loop, so they are rewritten once per member.
                inv = Bukkit.createInventory(p, 27, "Party Leader Menu");
                for (Player member : party.getMembers()) {
                    ItemStack playerhead = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    SkullMeta playerheadmeta = (SkullMeta) playerhead.getItemMeta();
                    playerheadmeta.setOwner(member.getName());
                    playerheadmeta.setDisplayName(member.getName());
                    LinkedList<String> lore = new LinkedList<>();
                    // The leader's own head carries the leader label instead of the kick and
                    // promote hints.
                    if (party.getLeader().equals(member)) {
                        lore.add(PartyText.partyLeader);
                    } else {
                        lore.add(PartyText.rightClickKicklore);
                        lore.add(PartyText.leftClickMakeLeaderLore);
                    }
                    playerheadmeta.setLore(lore);
                    playerhead.setItemMeta(playerheadmeta);
                    inv.addItem(playerhead);

                    ItemStack bg = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
                    ItemMeta bgMeta = bg.getItemMeta();
                    bgMeta.setDisplayName("§d");
                    bg.setItemMeta(bgMeta);
                    inv.setItem(18, bg);
                    inv.setItem(19, bg);
                    inv.setItem(20, bg);
                    inv.setItem(21, bg);
                    inv.setItem(23, bg);
                    inv.setItem(24, bg);
                    inv.setItem(25, bg);
                    inv.setItem(26, bg);

                    //Add Clear Button
                    ItemStack barrier = new ItemStack(Material.BARRIER);
                    ItemMeta metaBarrier = barrier.getItemMeta();
                    metaBarrier.setDisplayName(PartyText.clearParty);
                    barrier.setItemMeta(metaBarrier);
                    inv.setItem(22, barrier);
                }

            } else if (Party.isPlayerInCurrentParty(party, p)) {
                // Same layout as the leader menu, except that the heads carry no click hints and
                // the barrier at slot 22 is labelled leaveParty.
                inv = Bukkit.createInventory(p, 27, "Party Menu");
                //Add Player Heads
                for (Player member : party.getMembers()) {
                    ItemStack playerhead = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    SkullMeta playerheadmeta = (SkullMeta) playerhead.getItemMeta();
                    playerheadmeta.setOwner(member.getName());
                    playerheadmeta.setDisplayName(member.getName());
                    LinkedList<String> lore = new LinkedList<>();
                    if (party.getLeader().equals(member)) {
                        lore.add(PartyText.partyLeader);
                    }
                    playerheadmeta.setLore(lore);
                    playerhead.setItemMeta(playerheadmeta);
                    inv.addItem(playerhead);
                    //Adding Background items
                    ItemStack bg = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
                    ItemMeta bgMeta = bg.getItemMeta();
                    bgMeta.setDisplayName("§d");
                    bg.setItemMeta(bgMeta);
                    inv.setItem(18, bg);
                    inv.setItem(19, bg);
                    inv.setItem(20, bg);
                    inv.setItem(21, bg);
                    inv.setItem(23, bg);
                    inv.setItem(24, bg);
                    inv.setItem(25, bg);
                    inv.setItem(26, bg);
                    //Add Leave Button
                    ItemStack barrier = new ItemStack(Material.BARRIER);
                    ItemMeta metaBarrier = barrier.getItemMeta();
                    metaBarrier.setDisplayName(PartyText.leaveParty);
                    barrier.setItemMeta(metaBarrier);
                    inv.setItem(22, barrier);
                }

            }
            p.openInventory(inv);
        } else {
            if (!Party.isPlayerInParty(p)) {
                // Nine panes fill the row, and the info sign then replaces the middle pane at slot
                // 4.
                inv = Bukkit.createInventory(p, 9, "Party Create Menu");
                ItemStack bg = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
                ItemMeta bgMeta = bg.getItemMeta();
                bgMeta.setDisplayName("§d");
                bg.setItemMeta(bgMeta);
                for (int i = 0; i < 9; i++) {
                    inv.setItem(i, bg);
                }

                //Add Info Block
                ItemStack sign = new ItemStack(Material.SIGN);
                ItemMeta signMeta = sign.getItemMeta();
                signMeta.setDisplayName(PartyText.createPartySignText);
                sign.setItemMeta(signMeta);
                inv.setItem(4, sign);
                p.openInventory(inv);
            } else {
                p.sendMessage(PartyText.alreadyInAParty);
            }
        }


    }

    /**
     * Only the leader may promote, and the target is looked up by the name of an online player
     * who is a member of the party.
     */
    private void changeLeader(String[] args, Player p) {
        Party party = Party.getPartyFromMember(p);
        if (party != null && party.getLeader().equals(p)) {
            if (args.length > 1) {
                // Bukkit.getPlayer looks up an online player by name and gives null when none
                // matches, which leads to playerNotFound.
                Player newLeader = Bukkit.getPlayer(args[1]);
                if (newLeader != null && Party.isPlayerInCurrentParty(party, newLeader)) {
                    // A leader naming themselves is refused with alreadyLeader.
                    if (!newLeader.equals(p)) {
                        party.changeLeader(newLeader);
                    } else {
                        p.sendMessage(PartyText.alreadyLeader);
                    }
                } else {
                    p.sendMessage(PartyText.playerNotFound);
                }
            } else {
                p.sendMessage(PartyText.playerNotFound);
            }
        } else {
            p.sendMessage(PartyText.playerNotLeader);
        }
    }

    private void clearParty(Player p) {
        if (Party.isPlayerInParty(p)) {
            if (Party.isPlayerLeader(p)) {
                Party party = Party.getPartyFromMember(p);
                if (party != null) {
                    Party.clearParty(party);
                    // Since the leader was a member, they get partyGone from Party.clearParty
                    // before this confirmation.
                    p.sendMessage("Party cleared");
                }
            } else {
                p.sendMessage(PartyText.playerNotLeader);
            }
        } else {
            p.sendMessage(PartyText.playerNotInParty);
        }
    }

    private void kickPlayerFromParty(String[] args, Player p) {
        Party party = Party.getPartyFromMember(p);
        if (party != null) {
            if (Party.isPlayerLeader(p)) {
                if (args.length > 1) {
                    Player kickedMember = Bukkit.getPlayer(args[1]);
                    if (kickedMember != null) {
                        // If the leader names themselves, kickPlayer removes them and passes
                        // leadership on. An online player outside the party is left untouched,
                        // kickPlayer returns false, and no message follows.
                        party.kickPlayer(kickedMember);
                    } else {
                        p.sendMessage(PartyText.playerNotFound);
                    }
                } else {
                    p.sendMessage(PartyText.playerNotFound);
                }
            } else {
                p.sendMessage(PartyText.playerNotLeader);
            }
        } else {
            p.sendMessage(PartyText.playerNotInParty);
        }
    }

    private void createParty(Player p) {
        if (!Party.isPlayerInParty(p)) {
            // The constructor adds the party to Party.partyList itself, so the new object does not
            // need to be kept.
            new Party(p);
            p.sendMessage(PartyText.partyCreated);
        } else {
            p.sendMessage(PartyText.getPlayerInPartyMessage(p));
        }
    }

    private void invitePlayerToParty(String[] args, Player p) {
            // A missing name is answered with playerNotFound, before any party check.
            if (args.length > 1) {
                Party party = Party.getPartyFromMember(p);
                if(party != null) {
                    // The check uses members only and ignores pending invites, so accepting checks
                    // again. Example: with maxSize 4, a party of 3 can still invite, and a party of 4
                    // is refused.
                    if(party.getMembers().size() >= PartyText.maxSize){
                        p.sendMessage(PartyText.partyFull);
                        return;
                    }
                    // Leadership is checked after the size check, so a non-leader in a full party
                    // gets partyFull.
                    if (Party.isPlayerLeader(p)) {
                        Player newMember = Bukkit.getPlayer(args[1]);
                        if (newMember != null) {
                            // A leader inviting themselves lands in the else branch, because they
                            // are in a party, and the reference comparison below then picks
                            // cantInviteSelf.
                            if(!Party.isPlayerInParty(newMember)){
                                // newMember is in no party here, so invite returns true and sends
                                // the clickable accept and decline line.
                                party.invite(newMember);
                                p.sendMessage(PartyText.getInviteConfirmMessage(newMember));
                            } else {
                                if(newMember != p){
                                    p.sendMessage(PartyText.getPlayerInPartyMessage(newMember));
                                } else {
                                    p.sendMessage(PartyText.cantInviteSelf);
                                }
                            }


                        } else {
                            p.sendMessage(PartyText.playerNotFound);
                        }
                    } else {
                        p.sendMessage(PartyText.playerNotLeader);
                    }
                } else {
                    p.sendMessage(PartyText.playerNotInParty);
                }
            } else {
                p.sendMessage(PartyText.playerNotFound);
            }

    }
}
