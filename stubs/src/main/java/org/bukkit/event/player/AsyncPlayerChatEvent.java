// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit.event.player;

public class AsyncPlayerChatEvent {

    private final String message;
    private String format = "<%1$s> %2$s";

    public AsyncPlayerChatEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
