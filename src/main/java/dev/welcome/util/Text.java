package dev.welcome.util;

import java.util.List;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.minimessage.MiniMessage;

/** Adventure/MiniMessage rendering helpers. */
public final class Text {

    private static final MiniMessage MM = MiniMessage.miniMessage();

    private Text() {}

    /** Renders a MiniMessage template, with italics off unless the template sets them. */
    public static Component of(String miniMessage) {
        // decorationIfAbsent only fills an unset italic state, so an explicit italic tag in the
        // template still wins. Item names and lore would otherwise show in italics on the client.
        return MM.deserialize(miniMessage)
                .decorationIfAbsent(TextDecoration.ITALIC, TextDecoration.State.FALSE);
    }

    /** Renders a list of MiniMessage templates. */
    public static List<Component> list(List<String> miniMessages) {
        return miniMessages.stream().map(Text::of).collect(Collectors.toList());
    }
}
