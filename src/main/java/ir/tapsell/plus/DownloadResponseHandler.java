/*
 * Handles the server reply to a deck download request and either opens the download sheet or
 * offers to buy the deck. When the reply is marked payed, category 1 decks need one encoded link,
 * and category 2 decks need a database link plus sound, image and chapter-image links. Each link
 * is base64-decoded and then passed through BlobDecoder.decode. A missing required link is logged,
 * sent to Sentry as a message and shown as an error toast instead. When the reply is not payed, a
 * dialog offers purchase through DeckActionListener; the error and status callbacks only reject
 * null arguments.
 */
package ir.tapsell.plus;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.calrirel.BaseLayoutFragment;
import com.calrirel.picodic.BottomSheetDownloadBook;
import com.calrirel.picodic.flashcard.DeckLink;
import com.calrirel.picodic.flashcard.entity.Deck;

import io.sentry.Sentry;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadResponseHandler extends AppDbUtils {

	public final Deck deck;
	public final BaseLayoutFragment fragment;
	public final boolean forceDownload;
	public final Listener callback;


	public DownloadResponseHandler(Deck deck, BaseLayoutFragment fragment, boolean forceDownload, Listener callback) {
		super(12);
		this.deck = deck;
		this.fragment = fragment;
		this.forceDownload = forceDownload;
		this.callback = callback;
	}

	@Override
	public final void onResult(JSONObject json) {
		Intrinsics.checkNotNullParameter(json, "json");
		boolean payed = json.getBoolean("payed");
		if (payed) {
			// Categories other than 1 and 2 do nothing even when payed.
			if (deck.Category == 1) {
				String link = json.getString("link");
				if (TextUtils.isEmpty(link)) {
					ErrorLogger.logError("DU-onSucceed-1", json.toJSONString(), new Exception("link is empty"));
					if (!TextUtils.isEmpty("link is empty"))
						Sentry.captureMessage("link is empty");

					ToastUtil.showLongToast(fragment.requireContext(), com.calrirel.picodic.R.string.server_respose_error);
					return;
				}
				String downloadLink = "";
				// A decoding failure is only printed, so the sheet opens with an empty link.
				try {
					downloadLink = BlobDecoder.decode(ErrorLogger.decodeBase64(link));
				} catch (Exception e) {
					e.printStackTrace();
				}
				BottomSheetDownloadBook.show(fragment, deck, forceDownload, downloadLink, callback);

			} else if (deck.Category == 2) {
				String linkDb = json.getString("linkDb");
				if (TextUtils.isEmpty(linkDb)) {
					ErrorLogger.logError("DU-onSucceed-2", json.toJSONString(), new Exception("link is empty"));
					if (!TextUtils.isEmpty("link is empty"))
						Sentry.captureMessage("link is empty");

					ToastUtil.showLongToast(fragment.requireContext(), com.calrirel.picodic.R.string.server_respose_error);
					return;
				}

				String linkSnd = json.getString("linkSnd");
				String linkImage = json.getString("linkImage");
				String linkCategory = json.getString("linkImageCategory");

				String decodedDb = "";
				String linksound = "";
				String linkimage = "";
				String linkCategoryImage = "";
				// Decoding stops at the first failure: links decoded before it keep their values
				// and the ones after it stay empty.
				try {
					// When both the deck file and its database record exist, the database link is
					// left empty so that only media links are passed on.
					if (deck.isFileExists() && DeckDao.deckExists(fragment.requireContext(), deck)) {
						decodedDb = "";
					} else
						decodedDb = BlobDecoder.decode(ErrorLogger.decodeBase64(linkDb));

					linksound = BlobDecoder.decode(ErrorLogger.decodeBase64(linkSnd));
					linkimage = BlobDecoder.decode(ErrorLogger.decodeBase64(linkImage));
					linkCategoryImage = BlobDecoder.decode(ErrorLogger.decodeBase64(linkCategory));
				} catch (Exception e) {
					e.printStackTrace();
				}
				DeckLink deckLink = new DeckLink();
				deckLink.dbLink = decodedDb;
				deckLink.imageLink = linkimage;
				deckLink.soundLink = linksound;
				deckLink.chapterImageLink = linkCategoryImage;


				BottomSheetDownloadBook.show(fragment, deck, forceDownload, deckLink, callback);

			}

		} else {
			// The dialog title is the deck title converted to Persian digits; the negative button
			// has no listener and uses color -1.
			FragmentActivity activity = fragment.getActivity();
			String title = ServiceInitializer.stringToPersianDigits(deck.Title);
			DialogBuilder dialog = new DialogBuilder(activity, title,
					"\u062c\u0647\u062a \u0646\u0635\u0628 \u06a9\u062a\u0627\u0628 \u0627\u0628\u062a\u062f\u0627 \u0645\u06cc \u0628\u0627\u06cc\u0633\u062a \u0628\u0633\u062a\u0647 \u0645\u062a\u0646\u0627\u0633\u0628 \u0631\u0627 \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u06a9\u0646\u06cc\u062f");
			DeckActionListener purchaseListener = new DeckActionListener(deck, fragment, 1);
			dialog.positiveText = "\u062e\u0631\u06cc\u062f";
			dialog.positiveListener = purchaseListener;
			dialog.setNegativeButton2("\u0627\u0646\u0635\u0631\u0627\u0641", null, -1);
			dialog.show();
		}
	}

	@Override
	public final void onError(Exception e) {
		// Only rejects a null argument; nothing is shown to the user.
		Intrinsics.checkNotNullParameter(e, "e");
	}

	@Override
	public final void onStatus(int code, String message, boolean isOk) {
		Intrinsics.checkNotNullParameter(message, "message");
	}
}
