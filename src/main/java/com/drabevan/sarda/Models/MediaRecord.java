/*
 * A large mutable record that keeps text, int, long and double values behind getters and setters.
 * A second group of fields is mostly exposed through getters only, and the class also has a static
 * XOR decoding routine with several forwarding wrappers. Nothing here validates input or links one
 * field to another: each setter overwrites one field and each getter returns one. A few accessor
 * names do not match the field they touch (the Nanos pair uses update and the Priority pair uses
 * disc), so follow the field rather than the method name.
 */
package com.drabevan.sarda.Models;

/**
 * No constructor is declared, so a new instance starts with every field at its Java default: null
 * for String, 0 for int and long, and 0.0 for double.
 */
public class MediaRecord {

    /**
     * All fields are package-private, so classes in com.drabevan.sarda.Models can assign them
     * without a setter. Each field in this first block has both a getter and a setter further
     * down, though they are not in declaration order.
     */
    String firstName;
    String bio;
    String mainTitle;
    String cover;
    String origin;
    int alpha;
    int gamma;
    /**
     * quality and qualityScore are separate long fields with their own accessor pairs, and setting
     * one never changes the other.
     */
    long quality;
    int bank;
    double budget;
    int yieldCount;
    String icon;
    long expiresAt;
    int zone;
    int maxAge;
    long hashTime;
    String artist;
    int rank;
    String version;
    int upvotes;
    int gapCount;
    String alias;
    long releaseDate;
    long qualityScore;
    /**
     * This field is written by setYield rather than a setter named after it, and read back by
     * getYieldText.
     */
    String yieldText;
    int maxCount;
    String sortKey;
    int imageCount;
    String group;
    String quote;
    String email;
    String keyword;
    String fileCode;
    long queuedAt;
    int bitDepth;
    String sample;
    long flags;
    int tagCount;
    int itemId;
    int magnitude;
    /**
     * count, total, maxCount and the other counters are independent ints, and none is derived from
     * another in this class.
     */
    int count;
    long publishedAt;
    String region;
    String uploader;
    long fileSize;
    int viewCount;
    String hashValue;
    String caption;
    long inserted;
    double rating;
    String tag;
    long joinedAt;
    int kind;
    String kana;
    int nameCount;
    int xpCount;
    int number;
    int jumpCount;
    /**
     * url, urlBase, link, mirror and website are separate String fields, and no accessor joins or
     * checks them against each other.
     */
    String url;
    String artistAlias;
    int kidsRating;
    String mirror;
    /**
     * This field is reached only through setNanos and getNanos; no accessor carries its own name.
     */
    long update;
    int userCount;
    long readAt;
    String header;
    String vendor;
    String extra;
    int layout;
    int genreCode;
    String journal;
    long watchedAt;
    int total;
    String website;
    /**
     * This field is reached only through setInterval and getInterval. zeroAt is a different field
     * with its own getter and setter.
     */
    long zero;
    String zipBase;
    long updatedAt;
    double numericScore;
    int pages;
    String encoding;
    long yearAdded;
    String publisher;
    String keyLabel;
    String location;
    int ratio;
    String title;
    String owner;
    String yearText;
    String zipCode;
    long seconds;
    String userAgent;
    int fanCount;
    int duplicates;
    long zeroAt;
    long knownSince;
    String outputPath;
    String language;
    String outline;
    int genre;
    int volume;
    String link;
    long gross;
    int lineCount;
    long expiry;
    String summary;
    long hits;
    long weight;
    long createdAt;
    int episodes;
    /**
     * getPriority reads this field and setPriority writes it; no accessor uses the field's own
     * name.
     */
    int disc;
    int weekday;
    long duration;
    int jobCount;
    String subtitle;
    int width;
    long year;
    String banner;
    long deletedAt;
    int loadAttempts;
    String trailer;
    String urlBase;
    int zoomLevel;


    public int getWeekday() {
        return weekday;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getSample() {
        return sample;
    }

    public int getJobCount() {
        return jobCount;
    }

    public void setNumber(int number) { this.number = number; }

    public String getVendor() {
        return vendor;
    }

    public void setSample(String sample) { this.sample = sample; }

    public void setZoomLevel(int zoomLevel) { this.zoomLevel = zoomLevel; }

    public void setNumericScore(double numericScore) { this.numericScore = numericScore; }

    public String getUrl() {
        return url;
    }

    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    public void setOwner(String owner) { this.owner = owner; }

    public void setDuplicates(int duplicates) { this.duplicates = duplicates; }

    public void setZeroAt(long zeroAt) { this.zeroAt = zeroAt; }

    public int getPages() {
        return pages;
    }

    public int getRatio() {
        return ratio;
    }

    public int getUpvotes() {
        return upvotes;
    }

    public String getGroup() {
        return group;
    }

    public void setTagCount(int tagCount) { this.tagCount = tagCount; }

    public int getCount() {
        return count;
    }

    public String getJournal() {
        return journal;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setUrl(String url) { this.url = url; }

    /**
     * The value is stored into update. For example, setNanos(500L) followed by getNanos() returns
     * 500.
     */
    public void setNanos(long update) { this.update = update; }

    public String getKeyLabel() {
        return keyLabel;
    }

    public String getTag() {
        return tag;
    }

    public long getQueuedAt() {
        return queuedAt;
    }

    public String getEncoding() {
        return encoding;
    }

    public double getNumericScore() {
        return numericScore;
    }

    public int getNumber() {
        return number;
    }

    public void setNameCount(int nameCount) { this.nameCount = nameCount; }

    public void setJournal(String journal) { this.journal = journal; }

    public void setInserted(long inserted) { this.inserted = inserted; }

    public void setZipCode(String zipCode) { this.zipCode = zipCode; }

    public double getRating() {
        return rating;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public void setRatio(int ratio) { this.ratio = ratio; }

    public int getDuplicates() {
        return duplicates;
    }

    public void setBio(String bio) { this.bio = bio; }

    public int getMaxAge() {
        return maxAge;
    }

    public String getZipCode() {
        return zipCode;
    }

    public long getZeroAt() {
        return zeroAt;
    }

    public void setReadAt(long readAt) { this.readAt = readAt; }

    public String getCover() {
        return cover;
    }

    public long getQuality() {
        return quality;
    }

    /**
     * The value is stored into zero, not zeroAt. setInterval(30L) makes getInterval() return 30
     * and leaves getZeroAt() unchanged.
     */
    public void setInterval(long interval) { this.zero = interval; }

    public void setReleaseDate(long releaseDate) { this.releaseDate = releaseDate; }

    public void setBank(int bank) { this.bank = bank; }

    public void setQueuedAt(long queuedAt) { this.queuedAt = queuedAt; }

    public String getOwner() {
        return owner;
    }

    public int getTagCount() {
        return tagCount;
    }

    public long getReleaseDate() {
        return releaseDate;
    }

    public void setQuote(String quote) { this.quote = quote; }

    public void setAlpha(int alpha) { this.alpha = alpha; }

    public void setFileSize(long fileSize) { this.fileSize = fileSize; }

    public void setRating(double rating) { this.rating = rating; }

    public void setGamma(int gamma) { this.gamma = gamma; }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public int getXpCount() {
        return xpCount;
    }

    public void setJobCount(int jobCount) { this.jobCount = jobCount; }

    public void setVendor(String vendor) { this.vendor = vendor; }

    public void setCover(String cover) { this.cover = cover; }

    public long getReadAt() {
        return readAt;
    }

    public int getEpisodes() {
        return episodes;
    }

    public void setFlags(long flags) { this.flags = flags; }

    public void setPublisher(String publisher) { this.publisher = publisher; }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setPages(int pages) { this.pages = pages; }

    public double getBudget() {
        return budget;
    }

    /**
     * Returns update, the field that setNanos writes.
     */
    public long getNanos() {
        return update;
    }

    public String getBio() {
        return bio;
    }

    public void setYieldCount(int yieldCount) { this.yieldCount = yieldCount; }

    public int getAlpha() {
        return alpha;
    }

    public void setMaxAge(int maxAge) { this.maxAge = maxAge; }

    public long getExpiry() {
        return expiry;
    }

    public void setEmail(String email) { this.email = email; }

    public int getBank() {
        return bank;
    }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public String getEmail() {
        return email;
    }

    public int getGamma() {
        return gamma;
    }

    public long getInserted() {
        return inserted;
    }

    public void setEncoding(String encoding) { this.encoding = encoding; }

    public String getFileCode() {
        return fileCode;
    }

    public void setGroup(String group) { this.group = group; }

    public int getJumpCount() {
        return jumpCount;
    }

    public long getFlags() {
        return flags;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setMaxCount(int maxCount) { this.maxCount = maxCount; }

    public void setUpvotes(int upvotes) { this.upvotes = upvotes; }

    public void setJumpCount(int jumpCount) { this.jumpCount = jumpCount; }

    public String getSubtitle() {
        return subtitle;
    }

    public void setWeekday(int weekday) { this.weekday = weekday; }

    public void setCount(int count) { this.count = count; }

    public void setQuality(long quality) { this.quality = quality; }

    public String getQuote() {
        return quote;
    }

    public void setBitDepth(int bitDepth) { this.bitDepth = bitDepth; }

    public void setBudget(double budget) { this.budget = budget; }

    public void setEpisodes(int episodes) { this.episodes = episodes; }

    public void setExpiry(long expiry) { this.expiry = expiry; }

    public int getYieldCount() {
        return yieldCount;
    }

    public void setTag(String tag) { this.tag = tag; }

    public void setKeyLabel(String keyLabel) { this.keyLabel = keyLabel; }

    public int getNameCount() {
        return nameCount;
    }

    public void setFileCode(String fileCode) { this.fileCode = fileCode; }

    /**
     * Returns zero, the field that setInterval writes.
     */
    public long getInterval() {
        return zero;
    }

    public void setXpCount(int xpCount) { this.xpCount = xpCount; }

    public long getYearAdded() {
        return yearAdded;
    }

    public String getArtist() {
        return artist;
    }

    public String getIcon() {
        return icon;
    }

    public void setOrigin(String origin) { this.origin = origin; }

    public void setQualityScore(long qualityScore) { this.qualityScore = qualityScore; }

    public String getSortKey() {
        return sortKey;
    }

    public long getDuration() {
        return duration;
    }

    public String getYearText() {
        return yearText;
    }

    public String getMirror() {
        return mirror;
    }

    public void setYearAdded(long yearAdded) { this.yearAdded = yearAdded; }

    public void setYearText(String yearText) { this.yearText = yearText; }

    public int getTotal() {
        return total;
    }

    public void setFanCount(int fanCount) { this.fanCount = fanCount; }

    public String getWebsite() {
        return website;
    }

    public void setOutline(String outline) { this.outline = outline; }

    public int getGenreCode() {
        return genreCode;
    }

    public void setHits(long hits) { this.hits = hits; }

    public void setViewCount(int viewCount) { this.viewCount = viewCount; }

    public void setKana(String kana) { this.kana = kana; }

    public void setGross(long gross) { this.gross = gross; }

    public void setLink(String link) { this.link = link; }

    public void setMainTitle(String mainTitle) { this.mainTitle = mainTitle; }

    public void setExtra(String extra) { this.extra = extra; }

    public long getPublishedAt() {
        return publishedAt;
    }

    public void setUploader(String uploader) { this.uploader = uploader; }

    public void setTotal(int total) { this.total = total; }

    public long getDeletedAt() {
        return deletedAt;
    }

    public void setTrailer(String trailer) { this.trailer = trailer; }

    public String getUploader() {
        return uploader;
    }

    public String getLink() {
        return link;
    }

    public int getKidsRating() {
        return kidsRating;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getHits() {
        return hits;
    }

    public void setDeletedAt(long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getItemId() {
        return itemId;
    }

    public void setMirror(String mirror) {
        this.mirror = mirror;
    }

    public void setGenreCode(int genreCode) { this.genreCode = genreCode; }

    public void setHashTime(long hashTime) { this.hashTime = hashTime; }

    public long getHashTime() {
        return hashTime;
    }

    public int getRank() {
        return rank;
    }

    public void setImageCount(int imageCount) { this.imageCount = imageCount; }

    public String getFirstName() {
        return firstName;
    }

    public void setPublishedAt(long publishedAt) { this.publishedAt = publishedAt; }

    public String getExtra() {
        return extra;
    }

    public void setKeyword(String keyword) { this.keyword = keyword; }

    public String getVersion() {
        return version;
    }

    public void setRegion(String region) { this.region = region; }

    public void setAlias(String alias) { this.alias = alias; }

    public void setVersion(String version) { this.version = version; }

    public int getFanCount() {
        return fanCount;
    }

    public String getRegion() {
        return region;
    }

    public String getOutline() {
        return outline;
    }

    public String getAlias() {
        return alias;
    }

    public String getKana() {
        return kana;
    }

    public void setUserAgent(String userAgent) { this.userAgent = userAgent; }

    public void setWatchedAt(long watchedAt) { this.watchedAt = watchedAt; }

    public void setJoinedAt(long joinedAt) { this.joinedAt = joinedAt; }

    public void setSortKey(String sortKey) { this.sortKey = sortKey; }

    public void setArtist(String artist) { this.artist = artist; }

    public void setKidsRating(int kidsRating) { this.kidsRating = kidsRating; }

    public String getHashValue() {
        return hashValue;
    }

    public String getTrailer() {
        return trailer;
    }

    public long getQualityScore() {
        return qualityScore;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setZone(int zone) { this.zone = zone; }

    public void setHashValue(String hashValue) { this.hashValue = hashValue; }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserCount(int userCount) { this.userCount = userCount; }

    public void setIcon(String icon) { this.icon = icon; }

    public long getGross() {
        return gross;
    }

    public String getOrigin() {
        return origin;
    }

    public String getTitle() {
        return title;
    }

    public long getWatchedAt() {
        return watchedAt;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getJoinedAt() {
        return joinedAt;
    }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public void setWebsite(String website) { this.website = website; }

    public int getUserCount() {
        return userCount;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setItemId(int itemId) { this.itemId = itemId; }

    public int getZone() {
        return zone;
    }

    public void setLineCount(int lineCount) { this.lineCount = lineCount; }

    public void setRank(int rank) { this.rank = rank; }

    public String getYieldText() {
        return yieldText;
    }

    public void setTitle(String title) { this.title = title; }

    public int getMagnitude() {
        return magnitude;
    }

    public void setWidth(int width) { this.width = width; }

    public void setGenre(int genre) { this.genre = genre; }

    public void setExpiresAt(long expiresAt) { this.expiresAt = expiresAt; }

    public long getSeconds() {
        return seconds;
    }

    public void setZipBase(String zipBase) { this.zipBase = zipBase; }

    public void setGapCount(int gapCount) { this.gapCount = gapCount; }

    public long getExpiresAt() {
        return expiresAt;
    }

    public long getKnownSince() {
        return knownSince;
    }

    public String getCaption() {
        return caption;
    }

    public long getWeight() {
        return weight;
    }

    public void setSummary(String summary) { this.summary = summary; }

    public String getOutputPath() {
        return outputPath;
    }

    public void setYear(long year) { this.year = year; }

    public void setMagnitude(int magnitude) { this.magnitude = magnitude; }

    /**
     * Returns disc, the same storage that setPriority writes.
     */
    public int getPriority() {
        return disc;
    }

    public int getVolume() {
        return volume;
    }

    public String getZipBase() {
        return zipBase;
    }

    public String getLocation() {
        return location;
    }

    public void setKind(int kind) { this.kind = kind; }

    public void setLayout(int layout) { this.layout = layout; }

    public long getYear() {
        return year;
    }

    public String getUrlBase() {
        return urlBase;
    }

    public int getKind() {
        return kind;
    }

    public void setUrlBase(String urlBase) { this.urlBase = urlBase; }

    public void setBanner(String banner) { this.banner = banner; }

    public String getLanguage() {
        return language;
    }

    public void setKnownSince(long knownSince) { this.knownSince = knownSince; }

    public void setLoadAttempts(int loadAttempts) {
        this.loadAttempts = loadAttempts;
    }

    public int getLoadAttempts() {
        return loadAttempts;
    }

    public void setArtistAlias(String artistAlias) { this.artistAlias = artistAlias; }

    public String getArtistAlias() {
        return artistAlias;
    }

    public int getGapCount() {
        return gapCount;
    }

    public int getWidth() {
        return width;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getHeader() {
        return header;
    }

    /**
     * The argument lands in yieldText. The separate int yieldCount is not touched.
     */
    public void setYield(String yield) { this.yieldText = yield; }

    public void setLocation(String location) { this.location = location; }

    public void setHeader(String header) { this.header = header; }

    public String getBanner() {
        return banner;
    }

    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

    public void setCaption(String caption) { this.caption = caption; }

    /**
     * Writes disc, which getPriority returns.
     */
    public void setPriority(int priority) { this.disc = priority; }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setLanguage(String language) { this.language = language; }

    public void setOutputPath(String outputPath) { this.outputPath = outputPath; }

    public int getLayout() {
        return layout;
    }

    public void setWeight(long weight) { this.weight = weight; }

    public String getSummary() {
        return summary;
    }

    public int getGenre() {
        return genre;
    }

    public void setSeconds(long seconds) { this.seconds = seconds; }

    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decode(String text) {
        // The output array has the input's length and the loop writes every index, so the result
        // is always as long as the input. A null argument throws NullPointerException on this
        // call.
        int length = text.length();
        char[] chars = new char[length];
        // Starting from the last index ties each character's key to the total length rather than
        // to its distance from the start. Adding one character in front therefore swaps the key
        // for every existing character.
        int index = length - 1;
        // For a zero-length input, index starts at -1, so the body never runs and a zero-length
        // string is returned.
        while (index >= 0) {
            char current = text.charAt(index);
            int next = index - 1;
            // Indexes with the same parity as the last index use 0x49. For length 4 these are 3
            // and 1.
            chars[index] = (char) (current ^ 0x49);
            // Only an odd-length input reaches this break, once index 0 is written and has no
            // partner.
            if (next < 0) {
                break;
            }
            // Stepping back two keeps the parity split, and next still holds the partner index for
            // the write below.
            index = next - 1;
            // The remaining parity uses 0x6f. For length 4 that is indexes 2 and 0, and for length
            // 3 only index 1.
            chars[next] = (char) (text.charAt(next) ^ 0x6f);
        }
        // XOR with the same key undoes itself, and the same length gives the same key layout, so
        // decode(decode(s)) equals s.
        return new String(chars);
    }

    /**
     * Returns decode(value) unchanged. decodeAlt, getString and lookup below do the same, so all
     * four behave exactly like decode.
     */
    public static String decode6(String value) {
        return decode(value);
    }

    public static String decodeAlt(String value) {
        return decode(value);
    }

    public static String getString(String value) {
        return decode(value);
    }

    public static String lookup(String value) {
        return decode(value);
    }

    /**
     * This second block of package-private fields mostly has getters only. Code outside
     * com.drabevan.sarda.Models can change only the few fields that have setters near the end of
     * the class. The others change only by direct assignment from the same package, or they stay
     * at their defaults.
     */
    long accessType;
    long allowedCount;
    String allowedDevices;
    long allowedHours;
    String apiKey;
    String certificateUrl;
    long courseId;
    int currencyId;
    long curriculumId;
    long deviceCount;
    String deviceId;
    String deviceLabel;
    int deviceLimit;
    String deviceName;
    int deviceSlot;
    int deviceType;
    int downloadId;
    String durationText;
    String endDate;
    String endDateTime;
    long finishDate;
    long instituteId;
    long itemSequenceNo;
    int keyStatus;
    String label;
    long lastAlertDate;
    int lastDeregister;
    String mail;
    double maxScore;
    int maxViews;
    String modeOfPayment;
    String model;
    String modelKey;
    String name;
    String note;
    int option;
    long orderId;
    long orderNo;
    long orderSequenceNo;
    long permissionMode;
    String phone;
    int playMode;
    long playerStatus;
    int productGroupId;
    int productYear;
    String rateValue;
    long recordId;
    String registeredDevice;
    String serial;
    String serialKey;
    long sessionId;
    int skipDisplayCheck;
    String startDate;
    String startDateTime;
    long startTime;
    int subType;
    long subscriptionId;
    long totalViews;
    String type;
    long userId;
    String validFrom;
    String validTo;
    long viewLimit;
    String viewRatio;
    String deviceInfo;
    long productId;
    int registrationCount;
    int registrationLimit;
    int registrationType;
    int syncCount;

    /**
     * The getters from here through getViewRatio return their fields as they are. Fields such as
     * accessType or apiKey have no setter in this class, so they read as 0 or null unless
     * same-package code assigns them.
     */
    public long getAccessType() {
        return accessType;
    }

    public long getAllowedCount() {
        return allowedCount;
    }

    public String getAllowedDevices() {
        return allowedDevices;
    }

    public long getAllowedHours() {
        return allowedHours;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public long getCurriculumId() {
        return curriculumId;
    }

    public long getDeviceCount() {
        return deviceCount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceLabel() {
        return deviceLabel;
    }

    public int getDeviceLimit() {
        return deviceLimit;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceSlot() {
        return deviceSlot;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public String getDurationText() {
        return durationText;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public long getFinishDate() {
        return finishDate;
    }

    public long getInstituteId() {
        return instituteId;
    }

    public long getItemSequenceNo() {
        return itemSequenceNo;
    }

    public int getKeyStatus() {
        return keyStatus;
    }

    public String getLabel() {
        return label;
    }

    public long getLastAlertDate() {
        return lastAlertDate;
    }

    public int getLastDeregister() {
        return lastDeregister;
    }

    public String getMail() {
        return mail;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public int getMaxViews() {
        return maxViews;
    }

    public String getModeOfPayment() {
        return modeOfPayment;
    }

    public String getModel() {
        return model;
    }

    public String getModelKey() {
        return modelKey;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public int getOption() {
        return option;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public long getOrderSequenceNo() {
        return orderSequenceNo;
    }

    public long getPermissionMode() {
        return permissionMode;
    }

    public String getPhone() {
        return phone;
    }

    public int getPlayMode() {
        return playMode;
    }

    public long getPlayerStatus() {
        return playerStatus;
    }

    public int getProductGroupId() {
        return productGroupId;
    }

    public int getProductYear() {
        return productYear;
    }

    public String getRateValue() {
        return rateValue;
    }

    public long getRecordId() {
        return recordId;
    }

    public String getRegisteredDevice() {
        return registeredDevice;
    }

    public String getSerial() {
        return serial;
    }

    public String getSerialKey() {
        return serialKey;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getSkipDisplayCheck() {
        return skipDisplayCheck;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSubType() {
        return subType;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public long getTotalViews() {
        return totalViews;
    }

    public String getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public long getViewLimit() {
        return viewLimit;
    }

    public String getViewRatio() {
        return viewRatio;
    }

    /**
     * These setters cover only part of the second block, and each overwrites its field without any
     * check.
     */
    public void setCourseId(long courseId) { this.courseId = courseId; }

    /**
     * The setter takes a long but the field is a String, so the number is stored as decimal text:
     * setDeviceId(42L) makes getDeviceId() return "42", and -7L gives "-7". This setter can never
     * store null, but before any call getDeviceId() returns null.
     */
    public void setDeviceId(long deviceId) { this.deviceId = String.valueOf(deviceId); }

    public void setDeviceLabel(String deviceLabel) { this.deviceLabel = deviceLabel; }

    public void setRegisteredDevice(String registeredDevice) { this.registeredDevice = registeredDevice; }

    public void setSerialKey(String serialKey) { this.serialKey = serialKey; }

    public void setUserId(long userId) { this.userId = userId; }

    public void setValidFrom(String validFrom) { this.validFrom = validFrom; }

    public void setValidTo(String validTo) { this.validTo = validTo; }

    /**
     * No getter in this class reads deviceInfo. The same holds for productId, registrationCount,
     * registrationLimit, registrationType and syncCount, which are set just below, so only
     * same-package code can read these values.
     */
    public void setDeviceInfo(String deviceInfo) { this.deviceInfo = deviceInfo; }

    public void setProductId(long productId) { this.productId = productId; }

    public void setRegistrationCount(int registrationCount) { this.registrationCount = registrationCount; }

    public void setRegistrationLimit(int registrationLimit) { this.registrationLimit = registrationLimit; }

    public void setRegistrationType(int registrationType) { this.registrationType = registrationType; }

    public void setSyncCount(int syncCount) { this.syncCount = syncCount; }

    /**
     * altKey, lookupText and valueFor each return decode(value) unchanged, like the earlier
     * wrappers.
     */
    public static String altKey(String value) {
        return decode(value);
    }

    public static String lookupText(String value) {
        return decode(value);
    }

    public static String valueFor(String value) {
        return decode(value);
    }

    /**
     * name and serial are written here and read back by getName and getSerial above.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * These trailing fields sit between methods but are ordinary package-private fields. Each has
     * only a getter, so it stays 0 or null unless same-package code assigns it.
     */
    int validityFlag;
    public int getValidityFlag() {
        return validityFlag;
    }
    int maxAllowedAttempts;
    public int getMaxAllowedAttempts() {
        return maxAllowedAttempts;
    }
    int baseValidityDays;
    public int getBaseValidityDays() {
        return baseValidityDays;
    }
    String validityToken;
    public String getValidityToken() {
        return validityToken;
    }
    String validityType;
    public String getValidityType() {
        return validityType;
    }
}
