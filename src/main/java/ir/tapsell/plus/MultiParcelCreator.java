package ir.tapsell.plus;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.material.badge.BadgeState$State;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.google.firebase.messaging.RemoteMessage;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadTaskAtom;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.Sentence;
import com.calrirel.picodic.dictionary.SynonymItem;
import com.calrirel.picodic.flashcard.DeckLink;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.flashcard.entity.DeckInfo;
import com.calrirel.picodic.leitner.entity.Category;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.leitner.entity.RawCard;
import com.calrirel.picodic.leitner.utils.CardListOptions;
import com.calrirel.picodic.translate.TranslateHistoryItem;
import com.calrirel.picodic.utils.supertoast.Style;
import com.theartofdev.edmodo.cropper.CropImage$ActivityResult;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class MultiParcelCreator implements Parcelable.Creator {
    public final int kind;

    public MultiParcelCreator(int n) {
        this.kind = n;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IResultReceiver convert;
        switch (this.kind) {
            default: {
                int end = ParcelUtil.readObjectHeader(parcel);
                int intValue = 0;
                int n = 0;
                ParcelFileDescriptor parcelFileDescriptor = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            ParcelUtil.skipField(parcel, header);
                            continue;
                        }
                        case '\u0003': {
                            n = ParcelUtil.readInt(parcel, header);
                            continue;
                        }
                        case '\u0002': {
                            parcelFileDescriptor = (ParcelFileDescriptor)ParcelUtil.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                            continue;
                        }
                        case '\u0001': {}
                    }
                    intValue = ParcelUtil.readInt(parcel, header);
                }
                ParcelUtil.validateEnd(parcel, end);
                return new BitmapTeleporter(intValue, parcelFileDescriptor, n);
            }
            case 28: {
                int end = ParcelUtil.readObjectHeader(parcel);
                int intValue2 = 0;
                int phone = 0;
                Bundle signIn = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            ParcelUtil.skipField(parcel, header);
                            continue;
                        }
                        case '\u0003': {
                            signIn = ParcelUtil.readBundle(parcel, header);
                            continue;
                        }
                        case '\u0002': {
                            intValue2 = ParcelUtil.readInt(parcel, header);
                            continue;
                        }
                        case '\u0001': {}
                    }
                    phone = ParcelUtil.readInt(parcel, header);
                }
                ParcelUtil.validateEnd(parcel, end);
                return new GoogleSignInOptionsExtensionParcelable(phone, intValue2, signIn);
            }
            case 27: {
                final TranslateHistoryItem translateHistoryItem = new TranslateHistoryItem(0);
                translateHistoryItem.translatedIpaArab = "";
                translateHistoryItem.weight = parcel.readLong();
                translateHistoryItem.createdAt = parcel.readLong();
                translateHistoryItem.dicFilename = parcel.readString();
                translateHistoryItem.fromLang = parcel.readString();
                translateHistoryItem.toLang = parcel.readString();
                translateHistoryItem.key = parcel.readString();
                translateHistoryItem.ipa = parcel.readString();
                translateHistoryItem.ipaArab = parcel.readString();
                translateHistoryItem.translatedIpaArab = parcel.readString();
                return translateHistoryItem;
            }
            case 26: {
                final SynonymItem synonymItem = new SynonymItem();
                synonymItem.word = parcel.readString();
                synonymItem.type = parcel.readString();
                synonymItem.synList = parcel.createStringArrayList();
                return synonymItem;
            }
            case 25: {
                final Style style = new Style();
                style.text = parcel.readString();
                style.textSize = parcel.readInt();
                style.color = parcel.readInt();
                style.typeface = parcel.readInt();
                style.style = parcel.readInt();
                style.gravity = parcel.readInt();
                style.length = parcel.readInt();
                style.icon = parcel.readInt();
                style.background = parcel.readInt();
                style.backgroundResId = parcel.readInt();
                style.iconPosition = parcel.readInt();
                style.iconDrawable = parcel.readString();
                style.buttonText = parcel.readParcelable(Style.class.getClassLoader());
                style.animations = parcel.readInt();
                style.duration = parcel.readLong();
                style.dimDuration = (parcel.readByte() != 0);
                style.font = parcel.readInt();
                style.progressColor = parcel.readInt();
                style.strokeWidth = parcel.readInt();
                style.typefaceSource = parcel.readInt();
                style.location = parcel.readInt();
                style.orientation = parcel.readInt();
                style.touchDownInOutsideDuration = parcel.readInt();
                style.isImmersive = (parcel.readByte() != 0);
                style.isClickable = (parcel.readByte() != 0);
                style.clickableString = parcel.readString();
                style.clickableColor = parcel.readInt();
                style.clickableBackgroundColor = parcel.readInt();
                style.clickableTypeface = parcel.readInt();
                style.clickableStyle = parcel.readInt();
                style.clickableSize = parcel.readInt();
                style.progressStyle = parcel.readString();
                style.swipeToDismissAnim = parcel.readParcelable(Style.class.getClassLoader());
                style.priorityLevel = parcel.readInt();
                style.clickableHighlightColor = parcel.readInt();
                style.paddingSize = (parcel.readByte() != 0);
                style.progressTextMargin = parcel.readInt();
                return style;
            }
            case 24: {
                final SingleDateSelector singleDateSelector = new SingleDateSelector();
                singleDateSelector.a = (Long)parcel.readValue(Long.class.getClassLoader());
                return singleDateSelector;
            }
            case 23: {
                final Sentence sentence = new Sentence();
                sentence.separatorStartIndex = parcel.readInt();
                sentence.sentence = parcel.readString();
                sentence.translation = parcel.readString();
                return sentence;
            }
            case 22: {
                final ResultReceiver resultReceiver = new ResultReceiver();
                final IBinder binder = parcel.readStrongBinder();
                // loads CallbackConstants
                final int callbackState = CallbackConstants.UNKNOWN;
                if (binder == null) {
                    convert = null;
                }
                else {
                    final IInterface queryLocalInterface = binder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
                    if (queryLocalInterface != null && queryLocalInterface instanceof IResultReceiver) {
                        convert = (IResultReceiver)queryLocalInterface;
                    }
                    else {
                        final RemoteCallbackProxy remoteCallbackProxy = new RemoteCallbackProxy();
                        convert = remoteCallbackProxy;
                        remoteCallbackProxy.convert = binder;
                    }
                }
                resultReceiver.a = convert;
                return resultReceiver;
            }
            case 21: {
                int end = ParcelUtil.readObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            ParcelUtil.skipField(parcel, header);
                            continue;
                        }
                        case '\u0002': {
                            bundle = ParcelUtil.readBundle(parcel, header);
                        }
                    }
                }
                ParcelUtil.validateEnd(parcel, end);
                return new RemoteMessage(bundle);
            }
            case 20: {
                final RawCard rawCard = new RawCard();
                rawCard.cardId = parcel.readString();
                rawCard.key = parcel.readString();
                rawCard.packID = parcel.readInt();
                rawCard.languageID = parcel.readInt();
                rawCard.extra = parcel.readString();
                rawCard.flag = parcel.readString();
                return rawCard;
            }
            case 19: {
                final RangeDateSelector rangeDateSelector = new RangeDateSelector();
                rangeDateSelector.b = null;
                rangeDateSelector.c = null;
                rangeDateSelector.d_2 = null;
                rangeDateSelector.e = null;
                rangeDateSelector.b = (Long)parcel.readValue(Long.class.getClassLoader());
                rangeDateSelector.c = (Long)parcel.readValue(Long.class.getClassLoader());
                return rangeDateSelector;
            }
            case 18: {
                final int size = parcel.readInt();
                final SparseIntArray parcelableSparseIntArray = new ParcelableSparseIntArray(size);
                final int[] keys = new int[size];
                final int[] values = new int[size];
                parcel.readIntArray(keys);
                parcel.readIntArray(values);
                for (int i = 0; i < size; ++i) {
                    parcelableSparseIntArray.put(keys[i], values[i]);
                }
                return parcelableSparseIntArray;
            }
            case 17: {
                final int size = parcel.readInt();
                final SparseBooleanArray parcelableSparseBooleanArray = new ParcelableSparseBooleanArray(size);
                final int[] keys = new int[size];
                final boolean[] values = new boolean[size];
                parcel.readIntArray(keys);
                parcel.readBooleanArray(values);
                for (int j = 0; j < size; ++j) {
                    parcelableSparseBooleanArray.put(keys[j], values[j]);
                }
                return parcelableSparseBooleanArray;
            }
            case 16: {
                final LeitnerRecord leitnerRecord = new LeitnerRecord(0);
                leitnerRecord.tag = null;
                leitnerRecord.isSelected = false;
                leitnerRecord.isExpanded = false;
                leitnerRecord.orderID = parcel.readInt();
                leitnerRecord.recordID = parcel.readLong();
                leitnerRecord.entrySourceID = parcel.readInt();
                leitnerRecord.packID = parcel.readInt();
                leitnerRecord.categoryID = parcel.readInt();
                leitnerRecord.itemName = parcel.readString();
                leitnerRecord.translation = parcel.readString();
                leitnerRecord.createDate = parcel.readString();
                leitnerRecord.updateDate = parcel.readString();
                leitnerRecord.nextDate = parcel.readString();
                leitnerRecord.lastDate = parcel.readString();
                leitnerRecord.fromLang = parcel.readString();
                leitnerRecord.toLang = parcel.readString();
                leitnerRecord.weight = parcel.readLong();
                leitnerRecord.itemExtra2 = parcel.readInt();
                leitnerRecord.itemExtra3 = (parcel.readByte() != 0);
                leitnerRecord.dayInterval = parcel.readInt();
                // -1 stands for a missing date
                final long nextTime = parcel.readLong();
                Date backedDate;
                if (nextTime == -1L) {
                    backedDate = null;
                }
                else {
                    backedDate = new Date(nextTime);
                }
                leitnerRecord.nextDateD = backedDate;
                final long lastTime = parcel.readLong();
                Date backedDate2;
                if (lastTime == -1L) {
                    backedDate2 = null;
                }
                else {
                    backedDate2 = new Date(lastTime);
                }
                leitnerRecord.lastDateD = backedDate2;
                final long createTime = parcel.readLong();
                Date backedDate3 = null;
                if (createTime != -1L) {
                    backedDate3 = new Date(createTime);
                }
                leitnerRecord.createDateD = backedDate3;
                return leitnerRecord;
            }
            case 15: {
                final FileDownloadTaskAtom fileDownloadTaskAtom = new FileDownloadTaskAtom();
                fileDownloadTaskAtom.a = parcel.readString();
                fileDownloadTaskAtom.b = parcel.readString();
                fileDownloadTaskAtom.c = parcel.readLong();
                return fileDownloadTaskAtom;
            }
            case 14: {
                return new FileDownloadModel(parcel);
            }
            case 13: {
                final FileDownloadHeader fileDownloadHeader = new FileDownloadHeader();
                fileDownloadHeader.a = parcel.readHashMap(String.class.getClassLoader());
                return fileDownloadHeader;
            }
            case 12: {
                final Entry entry = new Entry();
                entry.a = 0.0f;
                entry.b = null;
                entry.c = 0.0f;
                entry.c = parcel.readFloat();
                entry.a = parcel.readFloat();
                if (parcel.readInt() == 1) {
                    entry.b = parcel.readParcelable(Object.class.getClassLoader());
                }
                return entry;
            }
            case 11: {
                final DictionaryEntry dictionaryEntry = new DictionaryEntry(0);
                dictionaryEntry.mean = "";
                final ArrayList sentenceList = dictionaryEntry.sentenceList = new ArrayList<>();
                dictionaryEntry.extraData = null;
                dictionaryEntry.weight = parcel.readInt();
                dictionaryEntry.words = parcel.readString();
                dictionaryEntry.mean = parcel.readString();
                dictionaryEntry.origLang = parcel.readString();
                dictionaryEntry.targetLang = parcel.readString();
                dictionaryEntry.pronounce = parcel.readString();
                dictionaryEntry.pronounceArab = parcel.readString();
                dictionaryEntry.cntLang = parcel.readString();
                dictionaryEntry.synList = parcel.readString();
                dictionaryEntry.idDic = parcel.readInt();
                dictionaryEntry.idDel = parcel.readLong();
                dictionaryEntry.sourceDic = parcel.readInt();
                dictionaryEntry.dictFilename = parcel.readString();
                parcel.readTypedList(sentenceList, Sentence.CREATOR);
                return dictionaryEntry;
            }
            case 10: {
                final DeckLink deckLink = new DeckLink();
                deckLink.deckGuid = parcel.readString();
                deckLink.sourceDeckName = parcel.readString();
                deckLink.sourceCode = parcel.readString();
                deckLink.targetCode = parcel.readString();
                return deckLink;
            }
            case 9: {
                final DeckInfo deckInfo = new DeckInfo();
                deckInfo.isChecked = false;
                deckInfo.isVisible = true;
                deckInfo.payload = null;
                deckInfo.isEditable = (parcel.readByte() != 0);
                deckInfo.isInternetDownloadAllowed = (parcel.readByte() != 0);
                deckInfo.isOfflineDownloadAllowed = (parcel.readByte() != 0);
                deckInfo.isExportable = (parcel.readByte() != 0);
                deckInfo.chapterCount = parcel.readInt();
                deckInfo.cardCount = parcel.readString();
                deckInfo.learningCardCount = parcel.readString();
                deckInfo.isSubscribed = (parcel.readByte() != 0);
                deckInfo.tags = parcel.createStringArray();
                deckInfo.isPro = (parcel.readByte() != 0);
                deckInfo.isEnabled = (parcel.readByte() != 0);
                deckInfo.hasNewChangesAvailable = (parcel.readByte() != 0);
                deckInfo.isUserDeck = (parcel.readByte() != 0);
                return deckInfo;
            }
            case 8: {
                return new Deck(parcel);
            }
            case 7: {
                return new DateValidatorPointForward(parcel.readLong());
            }
            case 6: {
                return new DateValidatorPointBackward(parcel.readLong());
            }
            case 5: {
                final CropImageOptions cropImageOptions = new CropImageOptions(0);
                cropImageOptions.a = CropImageView.CropShape.values()[parcel.readInt()];
                cropImageOptions.b = parcel.readFloat();
                cropImageOptions.c = parcel.readFloat();
                cropImageOptions.d = CropImageView.Guidelines.values()[parcel.readInt()];
                cropImageOptions.e = CropImageView.ScaleType.values()[parcel.readInt()];
                cropImageOptions.f = (parcel.readByte() != 0);
                cropImageOptions.g = (parcel.readByte() != 0);
                cropImageOptions.h = (parcel.readByte() != 0);
                cropImageOptions.i = (parcel.readByte() != 0);
                cropImageOptions.j = parcel.readInt();
                cropImageOptions.k = parcel.readFloat();
                cropImageOptions.l = (parcel.readByte() != 0);
                cropImageOptions.m = parcel.readInt();
                cropImageOptions.n = parcel.readInt();
                cropImageOptions.o = parcel.readFloat();
                cropImageOptions.p = parcel.readInt();
                cropImageOptions.q = parcel.readFloat();
                cropImageOptions.r = parcel.readFloat();
                cropImageOptions.s = parcel.readFloat();
                cropImageOptions.t = parcel.readInt();
                cropImageOptions.u = parcel.readFloat();
                cropImageOptions.v = parcel.readInt();
                cropImageOptions.w = parcel.readInt();
                cropImageOptions.x = parcel.readInt();
                cropImageOptions.y = parcel.readInt();
                cropImageOptions.z = parcel.readInt();
                cropImageOptions.A = parcel.readInt();
                cropImageOptions.B = parcel.readInt();
                cropImageOptions.C = parcel.readInt();
                final Parcelable.Creator<CharSequence> creator = TextUtils.CHAR_SEQUENCE_CREATOR;
                cropImageOptions.D = creator.createFromParcel(parcel);
                cropImageOptions.E = parcel.readInt();
                cropImageOptions.F = (Uri)parcel.readParcelable(Uri.class.getClassLoader());
                cropImageOptions.G = Bitmap.CompressFormat.valueOf(parcel.readString());
                cropImageOptions.H = parcel.readInt();
                cropImageOptions.U = parcel.readInt();
                cropImageOptions.V = parcel.readInt();
                cropImageOptions.W = CropImageView.RequestSizeOptions.values()[parcel.readInt()];
                cropImageOptions.X = (parcel.readByte() != 0);
                cropImageOptions.Y = (Rect)parcel.readParcelable(Rect.class.getClassLoader());
                cropImageOptions.Z = parcel.readInt();
                cropImageOptions.a0 = (parcel.readByte() != 0);
                cropImageOptions.b0 = (parcel.readByte() != 0);
                cropImageOptions.c0 = (parcel.readByte() != 0);
                cropImageOptions.d0 = parcel.readInt();
                cropImageOptions.e0 = (parcel.readByte() != 0);
                cropImageOptions.f0 = (parcel.readByte() != 0);
                cropImageOptions.g0 = creator.createFromParcel(parcel);
                cropImageOptions.h0 = parcel.readInt();
                return cropImageOptions;
            }
            case 4: {
                return new CropImage$ActivityResult((Uri)parcel.readParcelable(Uri.class.getClassLoader()), (Uri)parcel.readParcelable(Uri.class.getClassLoader()), (Exception)parcel.readSerializable(), parcel.createFloatArray(), (Rect)parcel.readParcelable(Rect.class.getClassLoader()), (Rect)parcel.readParcelable(Rect.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            }
            case 3: {
                final Chapter chapter = new Chapter();
                chapter.drawDuration = parcel.readString();
                chapter.lengthDuration = parcel.readInt();
                chapter.touchDownInOutsideDuration = parcel.readInt();
                chapter.isImmersive = parcel.readInt();
                chapter.clickableString = parcel.readString();
                chapter.length = parcel.readInt();
                chapter.position = parcel.readInt();
                chapter.deck = (Deck)parcel.readParcelable(Deck.class.getClassLoader());
                return chapter;
            }
            case 2: {
                final Category category = new Category();
                category.CategoryID = parcel.readInt();
                category.CategoryName = parcel.readString();
                category.Background = parcel.readInt();
                category.BackgroundResID = parcel.readInt();
                category.IconPosition = parcel.readInt();
                category.Icon = parcel.readInt();
                return category;
            }
            case 1: {
                final CardListOptions cardListOptions = new CardListOptions(0);
                cardListOptions.isClickable = 10;
                cardListOptions.isOfflineDownloadAllowed = 1;
                cardListOptions.rowCount = parcel.readInt();
                cardListOptions.isClickable = parcel.readInt();
                cardListOptions.pageCount = parcel.readInt();
                cardListOptions.category = (Category)parcel.readParcelable(Category.class.getClassLoader());
                cardListOptions.hiddenCardIds = parcel.createIntArray();
                cardListOptions.letters = parcel.readString();
                cardListOptions.deckId = parcel.readInt();
                cardListOptions.catAllVisible = (parcel.readByte() != 0);
                cardListOptions.isExportable = (parcel.readByte() != 0);
                cardListOptions.isOfflineDownloadAllowed = parcel.readInt();
                return cardListOptions;
            }
            case 0: {
                final BadgeState$State badgeState$State = new BadgeState$State(0);
                badgeState$State.i = 255;
                badgeState$State.k = -2;
                badgeState$State.l = -2;
                badgeState$State.m = -2;
                badgeState$State.t = Boolean.TRUE;
                badgeState$State.a = parcel.readInt();
                badgeState$State.b = (Integer)parcel.readSerializable();
                badgeState$State.c = (Integer)parcel.readSerializable();
                badgeState$State.d = (Integer)parcel.readSerializable();
                badgeState$State.e = (Integer)parcel.readSerializable();
                badgeState$State.f = (Integer)parcel.readSerializable();
                badgeState$State.g = (Integer)parcel.readSerializable();
                badgeState$State.h = (Integer)parcel.readSerializable();
                badgeState$State.i = parcel.readInt();
                badgeState$State.j = parcel.readString();
                badgeState$State.k = parcel.readInt();
                badgeState$State.l = parcel.readInt();
                badgeState$State.m = parcel.readInt();
                badgeState$State.o = parcel.readString();
                badgeState$State.p = parcel.readString();
                badgeState$State.q = parcel.readInt();
                badgeState$State.s = (Integer)parcel.readSerializable();
                badgeState$State.u = (Integer)parcel.readSerializable();
                badgeState$State.v = (Integer)parcel.readSerializable();
                badgeState$State.w = (Integer)parcel.readSerializable();
                badgeState$State.x = (Integer)parcel.readSerializable();
                badgeState$State.y = (Integer)parcel.readSerializable();
                badgeState$State.z = (Integer)parcel.readSerializable();
                badgeState$State.C = (Integer)parcel.readSerializable();
                badgeState$State.A = (Integer)parcel.readSerializable();
                badgeState$State.B = (Integer)parcel.readSerializable();
                badgeState$State.t = (Boolean)parcel.readSerializable();
                badgeState$State.n = (Locale)parcel.readSerializable();
                badgeState$State.D = (Boolean)parcel.readSerializable();
                return badgeState$State;
            }
        }
    }

    @Override
    public final Object[] newArray(int n) {
            int kind = this.kind;
        switch (kind) {
            default: {
                return new BitmapTeleporter[n];
            }
            case 28: {
                return new GoogleSignInOptionsExtensionParcelable[n];
            }
            case 27: {
                return new TranslateHistoryItem[n];
            }
            case 26: {
                return new SynonymItem[n];
            }
            case 25: {
                return new Style[n];
            }
            case 24: {
                return new SingleDateSelector[n];
            }
            case 23: {
                return new Sentence[n];
            }
            case 22: {
                return new ResultReceiver[n];
            }
            case 21: {
                return new RemoteMessage[n];
            }
            case 20: {
                return new RawCard[n];
            }
            case 19: {
                return new RangeDateSelector[n];
            }
            case 18: {
                return new ParcelableSparseIntArray[n];
            }
            case 17: {
                return new ParcelableSparseBooleanArray[n];
            }
            case 16: {
                return new LeitnerRecord[n];
            }
            case 15: {
                return new FileDownloadTaskAtom[n];
            }
            case 14: {
                return new FileDownloadModel[n];
            }
            case 13: {
                return new FileDownloadHeader[n];
            }
            case 12: {
                return new Entry[n];
            }
            case 11: {
                return new DictionaryEntry[n];
            }
            case 10: {
                return new DeckLink[n];
            }
            case 9: {
                return new DeckInfo[n];
            }
            case 8: {
                return new Deck[n];
            }
            case 7: {
                return new DateValidatorPointForward[n];
            }
            case 6: {
                return new DateValidatorPointBackward[n];
            }
            case 5: {
                return new CropImageOptions[n];
            }
            case 4: {
                return new CropImage$ActivityResult[n];
            }
            case 3: {
                return new Chapter[n];
            }
            case 2: {
                return new Category[n];
            }
            case 1: {
                return new CardListOptions[n];
            }
            case 0: {
                return new BadgeState$State[n];
            }
        }
    }
}
