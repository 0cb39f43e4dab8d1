package app.download;

import app.support.BaseTaskStore;

/**
 * Adds nothing to BaseTaskStore and only gives the download store its own type.
 */
public class DownloadTaskStore extends BaseTaskStore {
}
