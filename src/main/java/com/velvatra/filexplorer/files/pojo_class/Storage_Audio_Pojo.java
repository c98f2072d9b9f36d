package com.velvatra.filexplorer.files.pojo_class;

import android.graphics.Bitmap;

/**
 * A mutable record for one audio entry, with name, album, artist, path, album id, date, size and
 * artwork, plus four boolean flags for view selection, checkbox state, playback and favourite.
 * Every flag starts as false. The path is read and written through getPath and setPath rather than
 * accessors named after the field.
 */
public class Storage_Audio_Pojo {
    String audio_name;
    String audio_album;
    String path_audio;
    boolean view_Selected;
    /**
     * audio_date, audio_size and audio_albumId are longs that stay 0 until set.
     */
    long audio_date;
    long audio_size;
    /**
     * Holds the given Bitmap by reference and starts as null.
     */
    Bitmap bitmap_audio;
    /**
     * view_Selected and is_select_or_not are separate flags with separate accessors; setting one
     * does not change the other.
     */
    boolean is_select_or_not =false;
    boolean audi_Play;
    long audio_albumId;
    boolean Favorite_select=false;
    String audio_artist;

    public Storage_Audio_Pojo() {
    }

    public boolean isFavorite_select() {
        return Favorite_select;
    }

    public void setFavorite_select(boolean favorite_select) {
        Favorite_select = favorite_select;
    }

    public long getAudio_albumId() {
        return audio_albumId;
    }

    public void setAudio_albumId(long audio_albumId) {
        this.audio_albumId = audio_albumId;
    }

    public String getAudio_artist() {
        return audio_artist;
    }

    public void setAudio_artist(String audio_artist) {
        this.audio_artist = audio_artist;
    }

    public boolean isAudi_Play() {
        return audi_Play;
    }

    public void setAudi_Play(boolean audi_Play) {
        this.audi_Play = audi_Play;
    }

    public boolean isIs_select_or_not() {
        return is_select_or_not;
    }

    public void setIs_select_or_not(boolean is_select_or_not) {

        this.is_select_or_not = is_select_or_not;
    }

    public String getAudio_album() {
        return audio_album;
    }

    public void setAudio_album(String audio_album) {
        this.audio_album = audio_album;
    }

    public Bitmap getBitmap_audio() {
        return bitmap_audio;
    }

    public void setBitmap_audio(Bitmap bitmap_audio) {
        this.bitmap_audio = bitmap_audio;
    }

    public long getAudio_date() {
        return audio_date;
    }

    public void setAudio_date(long audio_date) {
        this.audio_date = audio_date;
    }

    public long getAudio_size() {
        return audio_size;
    }

    public void setAudio_size(long audio_size) {
        this.audio_size = audio_size;
    }

    /**
     * Writes path_audio, the same field that getPath returns.
     */
    public void setPath(String path_audio) {
        this.path_audio = path_audio;
    }

    public String getAudio_name() {
        return audio_name;
    }

    public void setAudio_name(String audio_name) {
        this.audio_name = audio_name;
    }

    public boolean isView_Selected() {
        return view_Selected;
    }

    public void setView_Selected(boolean view_Selected) {
        this.view_Selected = view_Selected;
    }

    public String getPath() {
        return path_audio;
    }
}
