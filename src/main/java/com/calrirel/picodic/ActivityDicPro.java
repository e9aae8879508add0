/*
 * Shows one dictionary entry screen and turns part-of-speech strings into bracketed display
 * labels. onCreate inflates the layout, sets up a vertical RecyclerView and parses an embedded
 * JSON entry into a DicProEntry with fastjson; any Throwable along the way is caught and printed,
 * so the screen stays up. The two JSON constants share one shape: a headword Text, two
 * pronunciation fields, and a Positions array whose items hold a Position string, Definitions with
 * Examples, and Phrases. A Position string such as "n., vi., vt." is the kind of input getPosition
 * takes. getPosition splits it on commas, hands each piece to parsePosition for mapping, and joins
 * the non-empty results.
 */
package com.calrirel.picodic;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.calrirel.BaseActivity;

import ir.tapsell.plus.DicProEntry;

/**
 * Activity built on BaseActivity; its state is the two embedded JSON entries and an adapter field,
 * and its only lifecycle override is onCreate.
 */
public class ActivityDicPro extends BaseActivity {

    /**
     * Embedded entry for the headword "watch" with a single Position "n., vi., vt.", twelve
     * Definitions and six Phrases. PronUk and PronUs are JSON null, some Definitions have an empty
     * Examples array, and every Definition Text and Phrase Content starts with a leading space, so
     * anything showing them may need to trim. Its keys are the same ones jsonLevel uses, which
     * lets either string be passed to the same parseObject call.
     */
    private static final String jsonWatch = "{\n" +
            "  \"Text\": \"watch\",\n" +
            "  \"PronUk\": null,\n" +
            "  \"PronUs\": null,\n" +
            "  \"Positions\": [\n" +
            "    {\n" +
            "      \"Position\": \"n., vi., vt.\",\n" +
            "      \"Definitions\": [\n" +
            "        {\n" +
            "          \"Text\": \" پاییدن، مواظب بودن، مراقب بودن، هازیدن، تحت مراقبت قرار دادن، تحت نظر گرفتن\",\n" +
            "          \"Examples\": [\n" +
            "            {\n" +
            "              \"Content\": \"when he is away, his son watches the shop\",\n" +
            "              \"Translate\": \"وقتی که نیست پسرش مغازه را تحت نظر دارد.\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"they are being watched by the police\",\n" +
            "              \"Translate\": \"پلیس آنها را تحت نظر دارد.\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"I told him to watch outside and see that no one entered\",\n" +
            "              \"Translate\": \"به او گفتم که در خارج مراقب باشد و نگذارد کسی داخل شود.\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"watch the step!\",\n" +
            "              \"Translate\": \"مواظب پله باش !\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"watch the baby!\",\n" +
            "              \"Translate\": \"کودک را بپا!\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" شب زنده داری کردن، بیدار ماندن، بی خوابی کشیدن\",\n" +
            "          \"Examples\": [\n" +
            "            {\n" +
            "              \"Content\": \"he taught me how to watch and pray\",\n" +
            "              \"Translate\": \"به من یاد داد که چگونه بیدار بمانم و دعا کنم.\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"I watched by his bedside until morning\",\n" +
            "              \"Translate\": \"تا صبح در کنار بسترش شب زنده داری کردم.\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" بدخوابی، بی خوابی، شب زنده داری، بیداری\",\n" +
            "          \"Examples\": [\n" +
            "            {\n" +
            "              \"Content\": \"we kept watch by his bed\",\n" +
            "              \"Translate\": \"در کنار بسترش شب زنده داری کردیم.\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" نگاه کردن، تماشا کردن، نظاره کردن، توجه کردن\",\n" +
            "          \"Examples\": [\n" +
            "            {\n" +
            "              \"Content\": \"she is watching the television\",\n" +
            "              \"Translate\": \"دارد تلویزیون نگاه می کند.\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"we went to watch the football game\",\n" +
            "              \"Translate\": \"ما به تماشای مسابقه ی فوتبال رفتیم.\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" دیدن، مشاهده کردن\",\n" +
            "          \"Examples\": [\n" +
            "            {\n" +
            "              \"Content\": \"did you watch how he ran?\",\n" +
            "              \"Translate\": \"دیدی چطور دوید؟\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" پاسداری کردن، دیده بانی کردن، نگهبانی کردن\",\n" +
            "          \"Examples\": []\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" نگهبان، دیده بان، محافظ، پاسدار، مستحفظ، شبگرد، ناطور، شب پا\",\n" +
            "          \"Examples\": [\n" +
            "            {\n" +
            "              \"Content\": \"some of the watch came into the city\",\n" +
            "              \"Translate\": \"(انجیل) برخی از مستحفظان وارد شهر شدند.\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"go call the watch!\",\n" +
            "              \"Translate\": \"برو نگهبان را صدا بزن !\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"a watch dog\",\n" +
            "              \"Translate\": \"سگ پاسبان\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"the watch officer was tall\",\n" +
            "              \"Translate\": \"افسر نگهبان بلند بالا بود.\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" نگهبانی، دیده بانی، پاسداری، شیفت، مراقبت، پاس\",\n" +
            "          \"Examples\": [\n" +
            "            {\n" +
            "              \"Content\": \"everything was peaceful during his watch\",\n" +
            "              \"Translate\": \"در مدت نگهبانی او آرامش کامل برقرار بود.\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"he is on the 4 P.M. to midnight watch\",\n" +
            "              \"Translate\": \"نگهبانی او از 4 بعد از ظهر تا نیمه شب است.\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" منتظر بودن\",\n" +
            "          \"Examples\": [\n" +
            "            {\n" +
            "              \"Content\": \"we watched for the train\",\n" +
            "              \"Translate\": \"ما منتظر ترن شدیم.\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"she watched her opportunity\",\n" +
            "              \"Translate\": \"او منتظر فرصت بود.\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" (قدیمی) بخشی از شب، پاسی از شب\",\n" +
            "          \"Examples\": [\n" +
            "            {\n" +
            "              \"Content\": \"the still watches of the night\",\n" +
            "              \"Translate\": \"قسمت های آرام شب\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" ساعت، گاهنما، گاهشمار\",\n" +
            "          \"Examples\": [\n" +
            "            {\n" +
            "              \"Content\": \"a wristwatch\",\n" +
            "              \"Translate\": \"ساعت مچی\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"a pocket watch\",\n" +
            "              \"Translate\": \"ساعت جیبی\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"what time is it by your watch?\",\n" +
            "              \"Translate\": \"به ساعت شما چه وقتی است ؟\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" (نیروی دریایی) ساعات نگهبانی، مدت نگهبانی\",\n" +
            "          \"Examples\": []\n" +
            "        }\n" +
            "      ],\n" +
            "      \"Phrases\": [\n" +
            "        {\n" +
            "          \"Content\": \" a watched pot never boils\",\n" +
            "          \"Translate\": \"دیگی که به آن نگاه بکنند هرگز جوش نمی آید، اگر اقدام نکنی و به انتظار این باشی که چیزها خود بخود انجام بشوند مایوس خواهی شد\",\n" +
            "          \"Examples\": []\n" +
            "        },\n" +
            "        {\n" +
            "          \"Content\": \" keep watch (over something)\",\n" +
            "          \"Translate\": \"(چیزی را) پاییدن، مراقبت کردن، مواظب (چیزی) بودن\",\n" +
            "          \"Examples\": []\n" +
            "        },\n" +
            "        {\n" +
            "          \"Content\": \" on the watch\",\n" +
            "          \"Translate\": \"مواظب، مراقب، هشیار، گوش به زنگ، در حال دیده بانی یا نگهبانی\",\n" +
            "          \"Examples\": []\n" +
            "        },\n" +
            "        {\n" +
            "          \"Content\": \" watch oneself\",\n" +
            "          \"Translate\": \"مواظب (اعمال) خود بودن، دقت کردن\",\n" +
            "          \"Examples\": []\n" +
            "        },\n" +
            "        {\n" +
            "          \"Content\": \" watch out\",\n" +
            "          \"Translate\": \"هشیار بودن، مواظب بودن\",\n" +
            "          \"Examples\": []\n" +
            "        },\n" +
            "        {\n" +
            "          \"Content\": \" watch over\",\n" +
            "          \"Translate\": \"حراست کردن، محافظت کردن، پاییدن، سرپرستی کردن\",\n" +
            "          \"Examples\": []\n" +
            "        }\n" +
            "      ]\n" +
            "    }\n" +
            "  ]\n" +
            "}";
    /**
     * Embedded entry for the headword "a"; it is the string onCreate parses. It has three
     * Positions, "adj., indefinite article", "n., adj." and "n., pl.", and so exercises several
     * comma-separated parts of speech. Beyond the keys in jsonWatch, each Definition carries extra
     * keys that are all null here (Grammer, Description, Synonyms, SynonymWord, Shortcut, Lexunit,
     * Synonym, Opposite). Each Position also has empty Pronounciations, VerbForms, Idioms,
     * VerbTables and WordFamilies arrays plus null Word, ImagePath, Grammer, SynonymWord and
     * Synonyms. The spellings in these keys are the ones the parser matches against, so they must
     * not be corrected here alone.
     */
    private static String jsonLevel = "{\n" +
            "  \"Text\": \"a\",\n" +
            "  \"PronUk\": null,\n" +
            "  \"PronUs\": null,\n" +
            "  \"Positions\": [\n" +
            "    {\n" +
            "      \"Position\": \"adj., indefinite article\",\n" +
            "      \"Definitions\": [\n" +
            "        {\n" +
            "          \"Text\": \" (پیش از واژه هایی که با حرف صدادار آغاز می شوند تبدیل به an می شود)\",\n" +
            "          \"Examples\": [],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" یک، یک عدد، - ی (یای نکره یا وحدت)\",\n" +
            "          \"Examples\": [\n" +
            "            {\n" +
            "              \"Content\": \"I see a man\",\n" +
            "              \"Translate\": \"مردی را می بینم.\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"once a day\",\n" +
            "              \"Translate\": \"روزی یکبار\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"a Mr. Smith called you yesterday\",\n" +
            "              \"Translate\": \"مردی به نام آقای اسمیت دیروز به شما تلفن زد.\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"an apple\",\n" +
            "              \"Translate\": \"یک سیب\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"a city\",\n" +
            "              \"Translate\": \"یک شهر\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"Content\": \"a hundred and fifty thousand\",\n" +
            "              \"Translate\": \"یکصد و پنجاه هزار\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" هر، هر یک\",\n" +
            "          \"Examples\": [],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        }\n" +
            "      ],\n" +
            "      \"Pronounciations\": [],\n" +
            "      \"VerbForms\": [],\n" +
            "      \"Phrases\": [\n" +
            "        {\n" +
            "          \"Content\": \" a few\",\n" +
            "          \"Translate\": \"معدودی، چندتا، چند عدد\",\n" +
            "          \"Examples\": []\n" +
            "        },\n" +
            "        {\n" +
            "          \"Content\": \" a good (or great) many\",\n" +
            "          \"Translate\": \"بسیار، خیلی، زیاد\",\n" +
            "          \"Examples\": [\n" +
            "            {\n" +
            "              \"Content\": \"a good many of them were sick\",\n" +
            "              \"Translate\": \"تعداد کثیری از آنها بیمار بودند.\"\n" +
            "            }\n" +
            "          ]\n" +
            "        }\n" +
            "      ],\n" +
            "      \"Idioms\": [],\n" +
            "      \"VerbTables\": [],\n" +
            "      \"WordFamilies\": [],\n" +
            "      \"Word\": null,\n" +
            "      \"ImagePath\": null,\n" +
            "      \"Grammer\": null,\n" +
            "      \"SynonymWord\": null,\n" +
            "      \"Synonyms\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"Position\": \"n., adj.\",\n" +
            "      \"Definitions\": [\n" +
            "        {\n" +
            "          \"Text\": \" گروه خونی آ (رجوع شود به: ABO system)\",\n" +
            "          \"Examples\": [],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" نمره ی الف\",\n" +
            "          \"Examples\": [],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" (موسیقی) نت ششم در گام لا ماژور C\",\n" +
            "          \"Examples\": [],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" درجه ی یک، عالی، سرحال، معرکه، قبراق، سالم\",\n" +
            "          \"Examples\": [],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" پیشوند:\",\n" +
            "          \"Examples\": [],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" در، به، درون\",\n" +
            "          \"Examples\": [],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" در حال، مشغول\",\n" +
            "          \"Examples\": [],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" بدون، فاقد، ابی -، بی -، نا [amoral]\",\n" +
            "          \"Examples\": [],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        }\n" +
            "      ],\n" +
            "      \"Pronounciations\": [],\n" +
            "      \"VerbForms\": [],\n" +
            "      \"Phrases\": [],\n" +
            "      \"Idioms\": [],\n" +
            "      \"VerbTables\": [],\n" +
            "      \"WordFamilies\": [],\n" +
            "      \"Word\": null,\n" +
            "      \"ImagePath\": null,\n" +
            "      \"Grammer\": null,\n" +
            "      \"SynonymWord\": null,\n" +
            "      \"Synonyms\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"Position\": \"n., pl.\",\n" +
            "      \"Definitions\": [\n" +
            "        {\n" +
            "          \"Text\": \" حرف اول الفبای انگلیسی\",\n" +
            "          \"Examples\": [],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" هر یک از اصواتی که این حرف در زبان انگلیسی دارد\",\n" +
            "          \"Examples\": [],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" (هر چیز شامل اقلام و اجزا) قلم اول\",\n" +
            "          \"Examples\": [],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" هر چیز به شکل:A\",\n" +
            "          \"Examples\": [],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        },\n" +
            "        {\n" +
            "          \"Text\": \" وابسته به حرف A\",\n" +
            "          \"Examples\": [],\n" +
            "          \"Grammer\": null,\n" +
            "          \"Description\": null,\n" +
            "          \"Synonyms\": null,\n" +
            "          \"SynonymWord\": null,\n" +
            "          \"Shortcut\": null,\n" +
            "          \"Lexunit\": null,\n" +
            "          \"Synonym\": null,\n" +
            "          \"Opposite\": null\n" +
            "        }\n" +
            "      ],\n" +
            "      \"Pronounciations\": [],\n" +
            "      \"VerbForms\": [],\n" +
            "      \"Phrases\": [\n" +
            "        {\n" +
            "          \"Content\": \" from A to Z\",\n" +
            "          \"Translate\": \"از الف تا ی، از اول تا آخر\",\n" +
            "          \"Examples\": []\n" +
            "        }\n" +
            "      ],\n" +
            "      \"Idioms\": [],\n" +
            "      \"VerbTables\": [],\n" +
            "      \"WordFamilies\": [],\n" +
            "      \"Word\": null,\n" +
            "      \"ImagePath\": null,\n" +
            "      \"Grammer\": null,\n" +
            "      \"SynonymWord\": null,\n" +
            "      \"Synonyms\": null\n" +
            "    }\n" +
            "  ]\n" +
            "}";

    /**
     * Adapter for the entry list; nothing in this class assigns it, so it stays null unless
     * BaseActivity or another caller sets it.
     */
    BaseItemAdapter adapter;

    /**
     * Builds the screen. The steps must run in this order: super call, layout, view lookup, list
     * setup, parse. The whole body after setContentView sits inside one try, so a failure at any
     * step is caught and the activity keeps the inflated layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Activity framework requires the superclass onCreate to run before the activity does
        // its own setup.
        super.onCreate(savedInstanceState);
        // Inflates activity_dic_pro. The findViewById call below searches this layout, so the id
        // rvEntry must exist in it; otherwise the lookup returns null and the next call throws,
        // which lands in the catch.
        setContentView(R.layout.activity_dic_pro);

        // Catches Throwable rather than Exception, so runtime errors, parse failures and Errors
        // all end in the same print-and-continue path.
        try {
            // The cast assumes the rvEntry view in the layout is a RecyclerView; if it is another
            // type a ClassCastException goes to the catch.
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvEntry);
            // Vertical, not reversed: items are laid out top to bottom in adapter order.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // Turns off nested scrolling, so the RecyclerView does not pass its scroll deltas to a
            // scrolling parent as nested scroll events.
            recyclerView.setNestedScrollingEnabled(false);
            // fastjson maps the JSON keys onto DicProEntry properties. JSON null values such as
            // PronUk come through as null fields, and malformed JSON throws a fastjson exception
            // that reaches the catch.
            DicProEntry yf = JSON.parseObject(jsonLevel, DicProEntry.class);
            // Throws a NullPointerException if parseObject returned null, for example on a null or
            // empty input string.
            java.util.Objects.requireNonNull(yf);
            // The parsed entry is never shown; this always ends in the catch below.
            throw new NullPointerException();
        } catch (Throwable e) {
            // Only logs the stack trace to standard error; no message is shown to the user and
            // onCreate returns normally.
            e.printStackTrace();
        }
    }

    /**
     * Turns a comma-separated Position string into bracketed labels joined by " ، ". For example,
     * "adj., indefinite article" splits into "adj." and " indefinite article". parsePosition maps
     * the first to the adjective label and returns the second unmatched as "indefinite article",
     * so the result is "[adjective label] ، [indefinite article]". Null or empty input returns an
     * empty string. If every token maps to an empty string, the result is also empty.
     */
    private String getPosition(String value) {
        // TextUtils.isEmpty is true for both null and "", so the split below never runs on null.
        if (TextUtils.isEmpty(value)) return "";

        // String.split drops trailing empty strings, so "n.," yields only "n.", while a leading or
        // inner empty piece such as in ",n." or "n.,,v." stays. Those empty pieces map to "" and
        // are skipped below. The tokens keep the space after each comma; parsePosition trims it.
        String[] list = value.split(",");

        // Holds the joined output. Its length doubles as the "has anything been written yet" flag
        // for placing separators.
        StringBuilder result = new StringBuilder();
        // Keeps the tokens in their original order, so "n., vi., vt." gives the noun label, then
        // the vi label, then the vt label.
        for (String item :
                list) {
            // Each token is normalized and mapped independently; a token that matches no known
            // abbreviation comes back in lowercase, dot-free, trimmed form.
            String parse = parsePosition(item);
            // Skips tokens that map to an empty string, such as an interjection token or an empty
            // piece between commas, so they leave neither brackets nor a stray separator.
            if (!TextUtils.isEmpty(parse)) {
                // The separator goes before an item only once something has already been written.
                // Given "int., n.", the interjection token is dropped, and the output is "[noun
                // label]" with no leading " ، ".
                if (result.length() > 0) {
                    // Separator between labels is a space, an Arabic comma, then a space.
                    result.append(" ، ");
                }

                // Each kept label is wrapped in square brackets, whether it was mapped or returned
                // unmatched.
                result.append("[").append(parse).append("]");
            }
        }

        // Returns an empty string when no token produced a label.
        return result.toString();
    }

    /**
     * Maps one part-of-speech token to a fixed label. Input must be non-null, since toLowerCase is
     * called on it directly; getPosition only passes pieces produced by split, which are never
     * null.
     */
    private String parsePosition(String value) {
        // Lowercases with the device's default locale, removes every dot, then trims, so " Adj."
        // becomes "adj" and "n." becomes "n". Because dots are removed before trimming, a token
        // such as " v. " also reduces to "v".
        value = value.toLowerCase().replace(".", "").trim();
        // The chain is tested top to bottom and the first match wins; each branch accepts the full
        // word and its usual abbreviations. vi and vt are checked separately from v, so "vi" does
        // not fall into the plain verb branch. The interjection branch sets the value to an empty
        // string, and getPosition then drops that token. A token matching no branch, such as "pl"
        // or "indefinite article", is left as normalized.
        if (value.equalsIgnoreCase("noun") || value.equalsIgnoreCase("n"))
            value = "اسم";
        else if (value.equalsIgnoreCase("verb") || value.equalsIgnoreCase("v"))
            value = "فعل";
        else if (value.equalsIgnoreCase("vi"))
            value = "فعل گذرا(لازم)";
        else if (value.equalsIgnoreCase("vt"))
            value = "فعل ناگذر(متعدی)";
        else if (value.equalsIgnoreCase("pronoun") || value.equalsIgnoreCase("pro") || value.equalsIgnoreCase("pron"))
            value = "ضمیر";
        else if (value.equalsIgnoreCase("adjective") || value.equalsIgnoreCase("adj"))
            value = "صفت";
        else if (value.equalsIgnoreCase("adverb") || value.equalsIgnoreCase("adv"))
            value = "قید";
        else if (value.equalsIgnoreCase("preposition") || value.equalsIgnoreCase("prep"))
            value = "حرف اضافه";
        else if (value.equalsIgnoreCase("conjunction") || value.equalsIgnoreCase("conj"))
            value = "حرف ربط";
        else if (value.equalsIgnoreCase("interjection") || value.equalsIgnoreCase("int") || value.equalsIgnoreCase("interj"))
            value = "";
        else if (value.equalsIgnoreCase("article"))
            value = "حرف تعریف";
        else if (value.equalsIgnoreCase("particle"))
            value = "حرف";
        else if (value.equalsIgnoreCase("prefix"))
            value = "پیشوند";
        else if (value.equalsIgnoreCase("suffix"))
            value = "پسوند";

        // Returns the mapped label, an empty string for interjections and empty tokens, or the
        // normalized token when no branch matched.
        return value;
    }

}
