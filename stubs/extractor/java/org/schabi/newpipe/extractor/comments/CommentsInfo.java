// Stand-in for NewPipe Extractor's CommentsInfo (not served by any registry here), kept simple: it
// POSTs {videoId} to youtubei/v1/next, takes the continuation token of the comments section
// (itemSectionRenderer "comment-item-section" / "comments-section"; no token: comments disabled),
// and POSTs {continuation} to youtubei/v1/next. Comments are read from
// onResponseReceivedEndpoints[].(reloadContinuationItemsCommand|appendContinuationItemsAction)
// .continuationItems[]: commentThreadRenderer.comment.commentRenderer (older shape) or
// commentThreadRenderer.commentViewModel with its frameworkUpdates.entityBatchUpdate.mutations
// commentEntityPayload (newer shape).
package org.schabi.newpipe.extractor.comments;

import static org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper.getTextFromObject;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.ListExtractor.InfoItemsPage;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.LinkHandler;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.stream.Description;
import org.schabi.newpipe.extractor.utils.Utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentsInfo extends ListInfo<CommentsInfoItem> {
    private static final long serialVersionUID = 1L;

    private boolean commentsDisabled = false;

    public CommentsInfo(final int serviceId, final ListLinkHandler linkHandler,
                        final String name) {
        super(serviceId, linkHandler, name);
    }

    /**
     * Unlike the library, which gets a comments extractor from the given service, this stub always
     * sends its requests to YouTube's youtubei API, and takes only the service id and the stream
     * link handler factory from the service passed in.
     */
    public static CommentsInfo getInfo(final StreamingService service, final String url)
            throws IOException, ExtractionException {
        final LinkHandler streamLink = service.getStreamLHFactory().fromUrl(url);
        final Localization localization = NewPipe.getPreferredLocalization();
        final ContentCountry contentCountry = NewPipe.getPreferredContentCountry();
        final CommentsInfo info = new CommentsInfo(service.getServiceId(), new ListLinkHandler(
                url, streamLink.getUrl(), streamLink.getId(), Collections.emptyList(), ""),
                "Comments");

        final JsonObject next = YoutubeParsingHelper.getJsonPostResponse("next",
                JsonWriter.string(YoutubeParsingHelper.prepareDesktopJsonBuilder(localization,
                                contentCountry)
                        .value("videoId", streamLink.getId())
                        .value("contentCheckOk", true)
                        .value("racyCheckOk", true)
                        .done()).getBytes(StandardCharsets.UTF_8), localization);

        final Page firstPage = YoutubeParsingHelper.getContinuationPage("next",
                findCommentsToken(next), localization, contentCountry);
        if (firstPage == null) {
            info.commentsDisabled = true;
            return info;
        }
        final InfoItemsPage<CommentsInfoItem> page = fetchPage(service.getServiceId(),
                info.getUrl(), firstPage.getBody());
        info.setRelatedItems(page.getItems());
        info.setNextPage(page.getNextPage());
        info.addAllErrors(page.getErrors());
        return info;
    }

    /**
     * The library asks the service's comments extractor for the given page; this stub uses only
     * the service id, the URL of commentsInfo and the stored request body of the page, which it
     * posts again to youtubei/v1/next.
     */
    public static InfoItemsPage<CommentsInfoItem> getMoreItems(final StreamingService service,
                                                               final CommentsInfo commentsInfo,
                                                               final Page page)
            throws IOException, ExtractionException {
        return fetchPage(service.getServiceId(), commentsInfo.getUrl(), page.getBody());
    }

    private static String findCommentsToken(final JsonObject next) {
        final JsonArray contents = next.getObject("contents")
                .getObject("twoColumnWatchNextResults").getObject("results")
                .getObject("results").getArray("contents");
        for (int i = 0; i < contents.size(); i++) {
            final JsonObject section = contents.getObject(i).getObject("itemSectionRenderer");
            if ("comment-item-section".equals(section.getString("sectionIdentifier"))
                    || "comments-section".equals(section.getString("targetId"))) {
                final String token = lastToken(section);
                if (token != null) {
                    return token;
                }
            }
        }
        return null;
    }

    private static String lastToken(final Object node) {
        String token = null;
        if (node instanceof JsonObject) {
            for (final Map.Entry<String, Object> entry : ((JsonObject) node).entrySet()) {
                if (entry.getKey().equals("continuationItemRenderer")
                        && entry.getValue() instanceof JsonObject) {
                    final String t = YoutubeParsingHelper.getContinuationToken(
                            (JsonObject) entry.getValue());
                    if (t != null) {
                        token = t;
                    }
                } else {
                    final String t = lastToken(entry.getValue());
                    if (t != null) {
                        token = t;
                    }
                }
            }
        } else if (node instanceof JsonArray) {
            for (final Object o : (JsonArray) node) {
                final String t = lastToken(o);
                if (t != null) {
                    token = t;
                }
            }
        }
        return token;
    }

    private static InfoItemsPage<CommentsInfoItem> fetchPage(final int serviceId,
                                                             final String videoUrl,
                                                             final byte[] body)
            throws IOException, ExtractionException {
        final Localization localization = NewPipe.getPreferredLocalization();
        final ContentCountry contentCountry = NewPipe.getPreferredContentCountry();
        final TimeAgoParser timeAgoParser = new TimeAgoParser(localization);
        final JsonObject response = YoutubeParsingHelper.getJsonPostResponse("next", body,
                localization);

        final Map<String, JsonObject> entities = new HashMap<>();
        final JsonArray mutations = response.getObject("frameworkUpdates")
                .getObject("entityBatchUpdate").getArray("mutations");
        for (int i = 0; i < mutations.size(); i++) {
            final JsonObject mutation = mutations.getObject(i);
            if (mutation.isString("entityKey")) {
                entities.put(mutation.getString("entityKey"), mutation.getObject("payload"));
            }
        }

        final List<CommentsInfoItem> items = new ArrayList<>();
        final List<Throwable> errors = new ArrayList<>();
        String nextToken = null;
        JsonArray endpoints = response.getArray("onResponseReceivedEndpoints");
        if (endpoints.isEmpty()) {
            endpoints = response.getArray("onResponseReceivedActions");
        }
        for (int e = 0; e < endpoints.size(); e++) {
            final JsonObject endpoint = endpoints.getObject(e);
            JsonArray continuationItems = endpoint.getObject("reloadContinuationItemsCommand")
                    .getArray("continuationItems");
            if (continuationItems.isEmpty()) {
                continuationItems = endpoint.getObject("appendContinuationItemsAction")
                        .getArray("continuationItems");
            }
            for (int i = 0; i < continuationItems.size(); i++) {
                final JsonObject item = continuationItems.getObject(i);
                try {
                    if (item.has("commentThreadRenderer")) {
                        final JsonObject thread = item.getObject("commentThreadRenderer");
                        final CommentsInfoItem comment;
                        if (thread.getObject("comment").has("commentRenderer")) {
                            comment = fromRenderer(serviceId, videoUrl, thread.getObject("comment")
                                    .getObject("commentRenderer"), timeAgoParser);
                        } else {
                            comment = fromViewModel(serviceId, videoUrl, thread
                                    .getObject("commentViewModel").getObject("commentViewModel"),
                                    entities, timeAgoParser);
                        }
                        comment.setReplies(YoutubeParsingHelper.getContinuationPage("next",
                                lastToken(thread.getObject("replies")), localization,
                                contentCountry));
                        items.add(comment);
                    } else if (item.has("commentRenderer")) {
                        items.add(fromRenderer(serviceId, videoUrl,
                                item.getObject("commentRenderer"), timeAgoParser));
                    } else if (item.has("commentViewModel")) {
                        items.add(fromViewModel(serviceId, videoUrl,
                                item.getObject("commentViewModel"), entities, timeAgoParser));
                    } else if (item.has("continuationItemRenderer")) {
                        final String token = YoutubeParsingHelper.getContinuationToken(
                                item.getObject("continuationItemRenderer"));
                        if (token != null) {
                            nextToken = token;
                        }
                    }
                } catch (final Exception ex) {
                    errors.add(ex);
                }
            }
        }
        return new InfoItemsPage<>(items, YoutubeParsingHelper.getContinuationPage("next",
                nextToken, localization, contentCountry), errors);
    }

    private static long likes(final String text) {
        if (Utils.isNullOrEmpty(text)) {
            return 0;
        }
        try {
            return Utils.mixedNumberWordToLong(text);
        } catch (final Exception e) {
            return -1;
        }
    }

    private static CommentsInfoItem fromRenderer(final int serviceId, final String videoUrl,
                                                 final JsonObject renderer,
                                                 final TimeAgoParser timeAgoParser) {
        final String author = getTextFromObject(renderer.getObject("authorText"));
        final CommentsInfoItem item = new CommentsInfoItem(serviceId, videoUrl, author);
        item.setCommentId(renderer.getString("commentId"));
        item.setCommentText(new Description(getTextFromObject(renderer.getObject("contentText")),
                Description.PLAIN_TEXT));
        item.setUploaderName(author);
        item.setUploaderUrl(YoutubeParsingHelper.getUrlFromNavigationEndpoint(
                renderer.getObject("authorEndpoint")));
        item.setUploaderAvatars(YoutubeParsingHelper.getImagesFromThumbnailsArray(
                renderer.getObject("authorThumbnail").getArray("thumbnails")));
        item.setUploaderVerified(renderer.has("authorCommentBadge"));
        item.setChannelOwner(renderer.getBoolean("authorIsChannelOwner"));
        final String date = getTextFromObject(renderer.getObject("publishedTimeText"));
        item.setTextualUploadDate(date);
        if (date != null) {
            try {
                item.setUploadDate(timeAgoParser.parse(date));
            } catch (final Exception ignored) {
                // the textual date stays
            }
        }
        final String likeText = getTextFromObject(renderer.getObject("voteCount"));
        item.setTextualLikeCount(likeText);
        item.setLikeCount(likes(likeText));
        item.setReplyCount(renderer.getInt("replyCount", 0));
        item.setHeartedByUploader(renderer.getObject("actionButtons")
                .getObject("commentActionButtonsRenderer").getObject("creatorHeart")
                .getObject("creatorHeartRenderer").getBoolean("isHearted"));
        item.setPinned(renderer.has("pinnedCommentBadge"));
        return item;
    }

    private static CommentsInfoItem fromViewModel(final int serviceId, final String videoUrl,
                                                  final JsonObject viewModel,
                                                  final Map<String, JsonObject> entities,
                                                  final TimeAgoParser timeAgoParser) {
        final JsonObject payload = entities.getOrDefault(viewModel.getString("commentKey", ""),
                new JsonObject()).getObject("commentEntityPayload");
        final JsonObject properties = payload.getObject("properties");
        final JsonObject author = payload.getObject("author");
        final JsonObject toolbar = payload.getObject("toolbar");
        final String authorName = author.getString("displayName");
        final CommentsInfoItem item = new CommentsInfoItem(serviceId, videoUrl, authorName);
        item.setCommentId(properties.getString("commentId", viewModel.getString("commentId")));
        item.setCommentText(new Description(properties.getObject("content")
                .getString("content"), Description.PLAIN_TEXT));
        item.setUploaderName(authorName);
        final String channelId = author.getString("channelId");
        if (!Utils.isNullOrEmpty(channelId)) {
            item.setUploaderUrl("https://www.youtube.com/channel/" + channelId);
        }
        final String avatar = author.getString("avatarThumbnailUrl");
        if (!Utils.isNullOrEmpty(avatar)) {
            item.setUploaderAvatars(Collections.singletonList(new Image(
                    YoutubeParsingHelper.fixThumbnailUrl(avatar), Image.HEIGHT_UNKNOWN,
                    Image.WIDTH_UNKNOWN, Image.ResolutionLevel.UNKNOWN)));
        }
        item.setUploaderVerified(author.getBoolean("isVerified"));
        item.setChannelOwner(author.getBoolean("isCreator"));
        final String date = properties.getString("publishedTime");
        item.setTextualUploadDate(date);
        if (date != null) {
            try {
                item.setUploadDate(timeAgoParser.parse(date));
            } catch (final Exception ignored) {
                // the textual date stays
            }
        }
        final String likeText = toolbar.getString("likeCountNotliked");
        item.setTextualLikeCount(likeText);
        item.setLikeCount(likes(likeText == null ? null : likeText.trim()));
        final String replies = Utils.removeNonDigitCharacters(toolbar.getString("replyCount"));
        item.setReplyCount(replies.isEmpty() ? 0 : Integer.parseInt(replies));
        item.setPinned(viewModel.has("pinnedText"));
        return item;
    }

    public boolean isCommentsDisabled() {
        return commentsDisabled;
    }
}
