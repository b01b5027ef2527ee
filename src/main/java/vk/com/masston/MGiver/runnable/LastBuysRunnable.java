/*
 * Builds the repeating task that finds unprocessed purchases and gives them out. Each run selects
 * every row whose status is 0 from the configured table. For a row with a usable player name and a
 * known item code, it sets status to 1 and then runs that item's commands as the console, with
 * {player} replaced by the name. Rows with a bad name or an unknown code keep status 0, so they
 * are read and warned about again on every later run.
 */
package vk.com.masston.MGiver.runnable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import vk.com.masston.MGiver.Main;
import vk.com.masston.MGiver.types.ConfigurationItem;
import vk.com.masston.MGiver.types.IRunnable;
import vk.com.masston.MGiver.types.MasstonRunnable;

public class LastBuysRunnable implements IRunnable {

	private Main main;
	
	public LastBuysRunnable(Main main) {
		this.main = main;
	}

	@Override
	public MasstonRunnable getRunnable() {
		return new MasstonRunnable(this.main) {
			
			@Override
			public void run() {
				// Closing the statement at the end of the try also closes the result set it
				// produced.
				try (Statement stmt = main.getConnection().createStatement()) {
					ResultSet res = stmt.executeQuery("SELECT * FROM `" + main.getConfig().getString("database.table") + "` WHERE `status` = 0");
					
					while (res.next()) {
						int id = res.getInt("id");
						String name = res.getString("name");
						String itemCode = res.getString("tovar");
						
						// A skipped row is not updated, so its warning repeats on each run until
						// the row changes.
						if(!isValidPlayerName(name)) {
							main.getLog().warn("Runnable > LastBuys > Некорректный ник игрока в записи с id " + id + ", запись пропущена!");
							continue;
						}
						
						ConfigurationItem item = main.getItem(itemCode);
						
						if(item!=null) {
							// The row is marked done before its commands are dispatched, so a failed update gives nothing twice.
							try (Statement stmt_update = main.getConnection().createStatement()) {
								stmt_update.execute("UPDATE `" + main.getConfig().getString("database.table") + "` SET `status` = 1 WHERE `id` = " + id);
							}
							main.getLog().info("Runnable > LastBuys > Игрок \"" + name + "\" купил товар \"" + item.getName() + "\", сервер выполняет команду(-ы):");
							for(String command: item.getCommands()) {
								// With the command "give {player} diamond 1" and the name Alex,
								// this dispatches "give Alex diamond 1".
								String formatted = command.replace("{player}", name);
								main.getServer().dispatchCommand(main.getServer().getConsoleSender(), formatted);
								main.getLog().info("Command > Execute > "+formatted);
							}
						} else {
							main.getLog().warn("Runnable > LastBuys > Товар с кодом \"" + itemCode + "\" не был найден в конфигурации плагина!");
						}
					}
				} catch (SQLException e) {
					// An SQLException stops the rest of this run; rows still at status 0 are
					// picked up by the next run.
					e.printStackTrace();
				}
			}
			
		};
	}
	
	/**
	 * Rejects null, empty and any name holding whitespace or a control character; for example,
	 * "Alex 2" fails.
	 */
	private static boolean isValidPlayerName(String name) {
		if(name == null || name.isEmpty()) {
			return false;
		}
		for(int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if(Character.isWhitespace(c) || Character.isISOControl(c)) {
				return false;
			}
		}
		return true;
	}

}
