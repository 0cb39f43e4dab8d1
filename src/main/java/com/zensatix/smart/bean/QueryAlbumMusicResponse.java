package com.zensatix.smart.bean;

/**
 * One page of an album's songs: the reply of sleep/album/selectAlbumMusic, the same shape as
 * QueryAlbumMoreMusicResponse.
 */
public class QueryAlbumMusicResponse extends QueryAlbumMoreMusicResponse {
}
