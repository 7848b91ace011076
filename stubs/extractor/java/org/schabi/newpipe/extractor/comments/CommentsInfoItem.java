// Stand-in for NewPipe Extractor's CommentsInfoItem (not served by any registry here): one comment.
// getUrl() is the video's URL, getName() the author's name. Unknown counts are -1.
package org.schabi.newpipe.extractor.comments;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.localization.DateWrapper;
import org.schabi.newpipe.extractor.stream.Description;

import java.util.Collections;
import java.util.List;

public class CommentsInfoItem extends InfoItem {
    private static final long serialVersionUID = 1L;

    private String commentId;
    private Description commentText = Description.EMPTY_DESCRIPTION;
    private String uploaderName;
    private String uploaderUrl;
    private List<Image> uploaderAvatars = Collections.emptyList();
    private boolean uploaderVerified = false;
    private String textualUploadDate;
    private DateWrapper uploadDate;
    private long likeCount = -1;
    private String textualLikeCount;
    private boolean heartedByUploader = false;
    private boolean pinned = false;
    private boolean channelOwner = false;
    private int replyCount = -1;
    private Page replies;

    public CommentsInfoItem(final int serviceId, final String url, final String name) {
        super(InfoType.COMMENT, serviceId, url, name);
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(final String commentId) {
        this.commentId = commentId;
    }

    public Description getCommentText() {
        return commentText;
    }

    public void setCommentText(final Description commentText) {
        this.commentText = commentText == null ? Description.EMPTY_DESCRIPTION : commentText;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(final String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getUploaderUrl() {
        return uploaderUrl;
    }

    public void setUploaderUrl(final String uploaderUrl) {
        this.uploaderUrl = uploaderUrl;
    }

    public List<Image> getUploaderAvatars() {
        return uploaderAvatars;
    }

    public void setUploaderAvatars(final List<Image> uploaderAvatars) {
        this.uploaderAvatars = uploaderAvatars == null
                ? Collections.emptyList() : uploaderAvatars;
    }

    public boolean isUploaderVerified() {
        return uploaderVerified;
    }

    public void setUploaderVerified(final boolean uploaderVerified) {
        this.uploaderVerified = uploaderVerified;
    }

    public String getTextualUploadDate() {
        return textualUploadDate;
    }

    public void setTextualUploadDate(final String textualUploadDate) {
        this.textualUploadDate = textualUploadDate;
    }

    public DateWrapper getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(final DateWrapper uploadDate) {
        this.uploadDate = uploadDate;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(final long likeCount) {
        this.likeCount = likeCount;
    }

    public String getTextualLikeCount() {
        return textualLikeCount;
    }

    public void setTextualLikeCount(final String textualLikeCount) {
        this.textualLikeCount = textualLikeCount;
    }

    public boolean isHeartedByUploader() {
        return heartedByUploader;
    }

    public void setHeartedByUploader(final boolean heartedByUploader) {
        this.heartedByUploader = heartedByUploader;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(final boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isChannelOwner() {
        return channelOwner;
    }

    public void setChannelOwner(final boolean channelOwner) {
        this.channelOwner = channelOwner;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(final int replyCount) {
        this.replyCount = replyCount;
    }

    /** The page of replies (POST it to youtubei/v1/next), or null. */
    public Page getReplies() {
        return replies;
    }

    public void setReplies(final Page replies) {
        this.replies = replies;
    }
}
