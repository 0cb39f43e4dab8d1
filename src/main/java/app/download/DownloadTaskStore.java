package app.download;

import com.liulishuo.filedownloader.services.FileDownloadService;

/**
 * Adds nothing to FileDownloadService and only gives the download service its own type.
 */
public class DownloadTaskStore extends FileDownloadService {
}
