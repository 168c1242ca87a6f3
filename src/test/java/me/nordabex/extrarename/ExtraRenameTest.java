/*
 * Each test builds a fresh StandInServer over an empty temporary plugins folder. That server
 * instantiates the plug-in named in plugin.yml and calls its onEnable. The test then drives it
 * through type(), which feeds lines to the server and returns everything the player was sent. That
 * text holds the plug-in's replies, any "[sound]" lines and the "[hand]" line the server prints
 * after every command, so assertions check both the reply and the held item's resulting state.
 * editConfig rewrites config.yml in the plug-in's data folder, so tests can exercise reload, and
 * "wait N" runs the scheduled tasks that drive cooldowns.
 */
package me.nordabex.extrarename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

// Loads the plug-in in the stand-in server (stubs/) and types commands as its player
public class ExtraRenameTest
{
	/**
	 * A new empty folder per test, so a config.yml saved by one test never reaches the next.
	 */
	@Rule
	public final TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;
	private Path config;

	@Before
	public void start() throws Exception
	{
		// Building the server points Bukkit's static server at it and enables the plug-in again,
		// so each test starts from the default config; the PrintStream encodes in UTF-8 so that
		// type() can decode the section signs.
		server = new StandInServer(new PrintStream(out, true, "UTF-8"), plugins.getRoot());
		// Assumes the plug-in's name in plugin.yml is ExtraRename, since the server names the data
		// folder after it.
		config = new File(plugins.getRoot(), "ExtraRename/config.yml").toPath();
	}

	private String type(String... lines)
	{
		// Clears earlier output so the returned text holds only what these lines produced.
		out.reset();
		for(String line : lines)
		{
			server.type(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private void editConfig(String from, String to) throws Exception
	{
		// Plain text replacement, not YAML: every occurrence is replaced, and a `from` that is not
		// present leaves the file unchanged, so a later assertion fails instead of this line.
		Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void enableWritesEveryDefault() throws Exception
	{
		Yaml yaml = new Yaml();
		// The cast selects assertEquals(Object, Object); the loaded maps compare by content, so
		// key order, quoting and comments in the file do not matter.
		assertEquals((Object) yaml.load(getClass().getResourceAsStream("/config.yml")), yaml.load(Files.newBufferedReader(config)));
	}

	@Test
	public void renameNamesTheHeldItem() throws Exception
	{
		String said = type("hold DIAMOND_SWORD", "/rename &aBlade");
		// "&a" is turned into the section-sign code that ChatColor.GREEN prints; sounds are on by
		// default, so the sound line comes straight after the reply.
		assertTrue(said.contains("\u00A7aThe item is now called \u00A7r\u00A7aBlade\n[sound] ENTITY_ARROW_HIT_PLAYER\n"));
		assertTrue(said.contains("[hand] DIAMOND_SWORD, name: \u00A7aBlade,"));
	}

	@Test
	public void setloreThenAddlore() throws Exception
	{
		// Cooldowns are turned off first because setlore followed by addlore would otherwise be
		// refused, as cooldownsCountDownOnceASecond shows.
		type("hold STICK", "perm ExtraRename.Admin", "/extrarename settings cooldown disable");
		assertTrue(type("/addlore second").contains("Your must have a lore already, /setlore (name)."));
		assertTrue(type("/setlore &efirst").contains("\u00A7aThe lore is now \u00A7r\u00A7efirst\n"));
		String said = type("/addlore second");
		assertTrue(said.contains("\u00A7aAdded to the lore: \u00A7rsecond\n"));
		assertTrue(said.contains("lore: [\u00A7efirst, second]"));
	}

	@Test
	public void setunbreakableNeedsItsPermission() throws Exception
	{
		// The player starts with no permission nodes, and this command is refused even though
		// use-permissions is false by default.
		String said = type("hold BOW", "/setunbreakable");
		assertTrue(said.contains("\u00A7cYou do not have permission to do this."));
		assertTrue(said.contains("unbreakable: false"));
		said = type("perm ExtraRename.setunbreakable", "/setunbreakable");
		assertTrue(said.contains("\u00A7aThe item is now unbreakable."));
		assertTrue(said.contains("unbreakable: true"));
	}

	@Test
	public void helpShowsTheAdminPartToAdmins() throws Exception
	{
		String said = type("/extrarename");
		assertTrue(said.contains("\u00A7e/rename (name)"));
		// Without ExtraRename.Admin the help text holds no admin lines.
		assertFalse(said.contains("Admin"));
		assertTrue(type("perm ExtraRename.Admin", "/extrarename help").contains("\u00A7e/extrarename settings (option) (value) [(value)]"));
	}

	@Test
	public void reloadReadsTheFileAgain() throws Exception
	{
		// These edits change only the file, and the running plug-in keeps its old values until a
		// reload that the Admin node allows.
		editConfig("ExtraRename config reloaded.", "Reloaded!");
		editConfig("nothing-in-hand: '&c", "nothing-in-hand: '&9");
		editConfig("setname-cooldown: 5", "setname-cooldown: 2");
		String said = type("/extrarename reload", "/setlore x");
		// The refused reload leaves the old "&c" colour in effect for the nothing-in-hand message.
		assertTrue(said.contains("\u00A7cYou do not have permission to do this.") && said.contains("\u00A7cYou must hold"));
		assertTrue(type("perm ExtraRename.Admin", "/extrarename reload").contains("\u00A7aReloaded!"));
		assertTrue(type("/setlore x").contains("\u00A79You must hold"));
		// /rename runs setname (its usage line reads /setname), so setname-cooldown 2 applies
		// here.
		assertTrue(type("hold STICK", "/rename a", "/rename b").contains("again in 2 seconds."));
	}

	@Test
	public void settingsAreChangedAndSaved() throws Exception
	{
		assertTrue(type("/extrarename settings sounds false").contains("\u00A7cYou do not have permission to do this."));
		assertTrue(type("perm ExtraRename.Admin", "/extrarename settings").contains("\u00A7eSetLoreCooldown"));
		assertTrue(type("/extrarename settings list").contains("\u00A7eSetLoreCooldown"));
		assertTrue(type("/extrarename settings setnamecooldown").contains("\u00A7c/extrarename settings setnamecooldown (number)"));
		assertTrue(type("/extrarename settings sounds loud").contains("\u00A7c/extrarename settings sounds (enable/disable/true/false)"));
		assertTrue(type("/extrarename settings cooldown maybe").contains("\u00A7c/extrarename settings cooldown (enable/disable/true/false)"));
		assertTrue(type("/extrarename settings colour red").contains("Invalid setting value."));
		assertTrue(type("/extrarename settings sounds false").contains("\u00A7aSuccessfully updated settings."));
		// setlore and addlore share one lore cooldown, so the 9 seconds set here refuses the
		// following addlore.
		type("/extrarename settings setlorecooldown 9", "hold STICK", "/setlore a");
		assertTrue(type("/addlore b").contains("again in 9 seconds."));
		type("/extrarename settings cooldown false");
		String saved = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
		// Each settings change is written to config.yml at once, under these keys.
		assertTrue(saved.contains("use-sounds: false") && saved.contains("setlore-cooldown: 9") && saved.contains("enable-cooldowns: false"));
		String said = type("/rename a", "/rename b");
		assertFalse(said.contains("[sound]") || said.contains("again in"));
	}

	@Test
	public void cooldownsCountDownOnceASecond() throws Exception
	{
		// The default cooldown is 5 seconds; setlore starts the lore cooldown.
		type("hold STICK", "/setlore a");
		assertTrue(type("/addlore b").contains("\u00A7cYou can change the lore again in 5 seconds."));
		// Renaming has its own cooldown, so the lore cooldown does not block it.
		assertTrue(type("/rename x").contains("name: x,"));
		// "wait 2" is 40 ticks: 5 - 2 leaves 3 seconds of lore cooldown, and the refused setlore
		// leaves the lore as [a].
		assertTrue(type("wait 2", "/setlore c").contains("again in 3 seconds."));
		// No ticks ran between the setlore at 139 and the rename at 140, so the rename cooldown
		// also shows 3.
		assertTrue(type("/rename y").contains("\u00A7cYou can rename again in 3 seconds."));
		// Four more seconds pass the remaining 3, and both "again" notices are sent while the
		// ticks run.
		String said = type("wait 4");
		assertTrue(said.contains("\u00A7aYou can change lore again.") && said.contains("\u00A7aYou can rename items again."));
		said = type("/addlore d", "/setlore e");
		// addlore works once the cooldown ends and starts it again, so the next setlore is refused
		// with the full 5 seconds.
		assertTrue(said.contains("lore: [a, d]") && said.contains("change the lore again in 5 seconds."));
	}

	@Test
	public void harmlessMistakesAreRefused() throws Exception
	{
		List<String> console = new ArrayList<>();
		// A lambda serves as the CommandSender, which is not a Player, and its list collects the
		// replies.
		Bukkit.getPluginCommand("setname").execute(console::add, "setname", new String[] {"x"});
		assertEquals("\u00A7cOnly players can use this command!", console.get(0));
		assertTrue(type("/rename").contains("\u00A7c/setname (name)"));
		// The player holds AIR until a "hold" line is typed.
		assertTrue(type("/addlore x").contains("\u00A7cYou must hold an item in your hand."));
		editConfig("use-permissions: false", "use-permissions: true");
		// The changed use-permissions takes effect only after the reload.
		type("perm ExtraRename.Admin", "/extrarename reload", "hold STICK");
		assertTrue(type("/setlore x").contains("\u00A7cYou do not have permission to do this."));
		assertTrue(type("perm ExtraRename.use", "/setlore x").contains("\u00A7aThe lore is now"));
	}
}
