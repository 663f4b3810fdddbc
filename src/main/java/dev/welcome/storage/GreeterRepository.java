package dev.welcome.storage;

import dev.welcome.domain.GreeterData;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** The greeter records, saved a line each: {@code uuid day greets}. */
public final class GreeterRepository {

    private final Path file;
    private final Map<UUID, GreeterData> records = new ConcurrentHashMap<>();

    public GreeterRepository(Path file) {
        this.file = file;
        if (!Files.exists(file)) return;
        try {
            for (String line : Files.readAllLines(file)) {
                String[] parts = line.split(" ");
                records.put(UUID.fromString(parts[0]),
                        new GreeterData(LocalDate.parse(parts[1]), Integer.parseInt(parts[2])));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The one record of {@code greeter}, for callers to lock on. */
    public GreeterData get(UUID greeter) {
        return records.computeIfAbsent(greeter, id -> new GreeterData(LocalDate.EPOCH, 0));
    }

    /** Synchronized, as an async save and the one at stop may overlap. */
    public synchronized void save() {
        try {
            Files.write(file, records.entrySet().stream()
                    .map(record -> record.getKey() + " " + record.getValue()).toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
