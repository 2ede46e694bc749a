/*
 * Holds one video entry as plain getters and setters, filled from Firebase snapshots in
 * SyncService and from rows of Database.getAllMyAlbums, and read by the grid adapters and by
 * Database.addNewAlbum. For equals and hashCode, identity rests on SerID, Channel and Category
 * together, while the database keys on SerID alone.
 */
package belbeza.bengeos.com.ethiotubes.Adapter;

/**
 * One video of a series: its serial ID, title, image and video URLs, channel, category and
 * publish date. Two albums are equal when their SerID, Channel and Category are.
 */
public class Album {

    private int SerID;
    private String Title;
    private String ImageURL;
    private String VideoURL;
    private String Channel;
    private String Category;
    private String PubDate;

    /**
     * Firebase's getValue(Album.class) needs this no-argument constructor, and then fills the
     * fields through the setters.
     */
    public Album() {
    }

    public int getSerID() {
        return SerID;
    }

    public void setSerID(int serID) {
        SerID = serID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getPubDate() {
        return PubDate;
    }

    public void setPubDate(String pubDate) {
        PubDate = pubDate;
    }

    // A null Channel or Category throws here, as MainActivity.getAlbumsByChannelAndCategory notes.
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Album)) {
            return false;
        }
        Album album = (Album) o;
        return SerID == album.SerID && Channel.equals(album.Channel) && Category.equals(album.Category);
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields as equals, so equal albums hash alike; for SerID 2 it is 31
        // * (62 + Channel.hashCode()) + Category.hashCode(). Like equals, it needs a non-null
        // Channel and Category.
        return 31 * (31 * SerID + Channel.hashCode()) + Category.hashCode();
    }
}
