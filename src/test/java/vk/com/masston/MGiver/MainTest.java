/*
 * JUnit tests that enable the plugin through the stub loader in a temporary folder, then check its
 * config, database, scheduling, purchase delivery and shutdown. A logger handler collects each
 * message as level plus text for the asserts. Time advances only when a test calls the stub
 * scheduler's tick.
 */
package vk.com.masston.MGiver;

import static org.junit.Assert.*;

import java.io.File;
import java.sql.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import vk.com.masston.MGiver.types.MasstonRunnable;

public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	static final Logger LOG = Logger.getLogger("MGiver");
	List<String> log = new ArrayList<>();
	Server server = new Server();
	Main main;
	int runs;

	@Before
	public void enable() throws Exception {
		// The stub names the plugin's logger after plugin.yml, and Logger.getLogger returns one
		// instance per name, so the plugin's messages arrive here.
		LOG.addHandler(new StreamHandler() {
			public void publish(LogRecord r) { log.add(r.getLevel() + " " + r.getMessage()); }
		});
		main = (Main) JavaPlugin.enable(server, getClass().getClassLoader(), folder.getRoot());
	}

	@Test
	public void startAndStop() throws Exception {
		assertTrue(new File(folder.getRoot(), "MGiver/config.yml").isFile());
		assertEquals(Arrays.asList("lp user {player} parent add vip", "say {player} bought VIP, thanks {player}!"), main.getItem("vip").getCommands());
		assertNull(main.getItem("nothing"));
		assertTrue(main.getConnection().isValid(1));
		assertTrue(log.contains("INFO Plugin > MDonateGiver 4.6 created by ExampleAuthor"));
		main.onDisable();
		assertTrue(log.contains("INFO Plugin > Thanks for using!"));
	}

	@Test
	public void schedulesInSeconds() {
		MasstonRunnable task = new MasstonRunnable(main) {
			public void run() { runs++; }
		};
		// Both calls pass 5. Each task runs once within the first 100 ticks and again on the
		// 101st, which fits 5 seconds of 20 ticks.
		main.getRunnerUtil().startScheduler(task, 5);
		main.getRunnerUtil().startScheduler(() -> task, 5);
		for (int i = 0; i < 100; i++) server.getScheduler().tick();
		assertEquals(2, runs);
		server.getScheduler().tick();
		assertEquals(4, runs);
	}

	@Test
	public void deliversPurchases() throws Exception {
		Connection c = main.getConnection();
		// Only rows with an id above this maximum (0 for an empty table) belong to this test, and
		// only they are checked and deleted.
		ResultSet max = c.createStatement().executeQuery("SELECT COALESCE(MAX(id), 0) FROM purchases");
		max.next();
		PreparedStatement status = c.prepareStatement("SELECT status FROM purchases WHERE id > ? ORDER BY id");
		PreparedStatement delete = c.prepareStatement("DELETE FROM purchases WHERE id > ?");
		status.setLong(1, max.getLong(1));
		delete.setLong(1, max.getLong(1));
		try {
			PreparedStatement insert = c.prepareStatement("INSERT INTO purchases (name, tovar) VALUES (?, ?)");
			for (String[] row : new String[][] {{"Steve", "vip"}, {"Alex", "money"}, {"Bad Name", "vip"}, {"", "vip"}, {"Notch", "nothing"}}) {
				insert.setString(1, row[0]);
				insert.setString(2, row[1]);
				insert.execute();
			}
			// One tick must deliver both valid rows, with {player} replaced by the name; the name
			// with a space, the empty name and the unknown item are refused.
			server.getScheduler().tick();
			List<String> given = Arrays.asList("lp user Steve parent add vip", "say Steve bought VIP, thanks Steve!", "eco give Alex 1000");
			assertEquals(given, server.dispatched);
			assertEquals(3, log.stream().filter(l -> l.startsWith("WARNING")).count());
			ResultSet res = status.executeQuery();
			for (int expected : new int[] {1, 1, 0, 0, 0}) {
				assertTrue(res.next());
				assertEquals(expected, res.getInt(1));
			}
			// Another 100 ticks, long enough for the task to run again, must dispatch nothing new.
			for (int i = 0; i < 100; i++) server.getScheduler().tick();
			assertEquals(given, server.dispatched);
		} finally {
			delete.execute();
		}
	}
}
