/*
 * Holds a device description whose fields carry JsonField names such as battery_level and
 * screen_dpi. The constructor fills most fields from a ReaderSettings object and sets the rest to
 * null, false or zero. Only low memory, memory size and free memory can be changed later through
 * setters; every other field keeps the value the constructor gave it.
 */
package ir.tapsell.plus;

public final class DeviceInfo {
    @JsonField("name")
    private String name;
    @JsonField("family")
    private String family;
    @JsonField("model")
    private String model;
    @JsonField("model_id")
    private String modelId;
    @JsonField("arch")
    private String arch;
    @JsonField("battery_level")
    private float batteryLevel;
    @JsonField("orientation")
    private String orientation;
    @JsonField("manufacturer")
    private String manufacturer;
    @JsonField("brand")
    private String brand;
    @JsonField("screen_resolution")
    private String screenResolution;
    @JsonField("screen_density")
    private float screenDensity;
    @JsonField("screen_dpi")
    private int screenDpi;
    @JsonField("online")
    private boolean online;
    @JsonField("charging")
    private boolean charging;
    @JsonField("low_memory")
    private boolean lowMemory;
    @JsonField("simulator")
    private boolean simulator;
    @JsonField("memory_size")
    private long memorySize;
    @JsonField("free_memory")
    private long freeMemory;
    @JsonField("usable_memory")
    private long usableMemory;
    @JsonField("storage_size")
    private long storageSize;
    @JsonField("free_storage")
    private long freeStorage;
    @JsonField("external_storage_size")
    private long externalStorageSize;
    @JsonField("external_free_storage")
    private long externalFreeStorage;
    @JsonField("boot_time")
    private String bootTime;
    @JsonField("timezone")
    private String timezone;

    /**
     * The mapping as written: title to name, subtitle to model, imageUrl to modelId, scale to
     * batteryLevel, color to orientation, fontName to manufacturer, fontPath to brand, lineSpacing
     * to screenDensity, fontSize to screenDpi, bold to online, italic to charging, underline to
     * simulator and alignment to timezone.
     */
    public DeviceInfo(ReaderSettings readerSettings) {
        this.name = readerSettings.title;
        this.family = null;
        this.model = readerSettings.subtitle;
        this.modelId = readerSettings.imageUrl;
        this.arch = null;
        this.batteryLevel = readerSettings.scale;
        this.orientation = readerSettings.color;
        this.manufacturer = readerSettings.fontName;
        this.brand = readerSettings.fontPath;
        this.screenResolution = null;
        this.screenDensity = readerSettings.lineSpacing;
        this.screenDpi = readerSettings.fontSize;
        this.online = readerSettings.bold;
        this.charging = readerSettings.italic;
        this.lowMemory = false;
        this.simulator = readerSettings.underline;
        // The storage sizes start at 0 and no setter in this class changes them, while the memory
        // sizes can be set after construction.
        this.memorySize = 0L;
        this.freeMemory = 0L;
        this.usableMemory = 0L;
        this.storageSize = 0L;
        this.freeStorage = 0L;
        this.externalStorageSize = 0L;
        this.externalFreeStorage = 0L;
        this.bootTime = null;
        this.timezone = readerSettings.alignment;
    }

    public final void setLowMemory(boolean z) {
        this.lowMemory = z;
    }

    public final void setMemorySize(long j) {
        this.memorySize = j;
    }

    public final void setFreeMemory(long j) {
        this.freeMemory = j;
    }
}
