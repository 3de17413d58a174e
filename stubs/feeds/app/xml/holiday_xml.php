<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the feed server's holidays feed: ./start serves stubs/feeds over HTTP. -->
<rss>
<channel>
<item><id>1</id><title>Chanukah</title><content>Chanukah: candle lighting each evening at 4:30 pm</content></item>
<item><id>2</id><title>Purim</title><content>Purim: Megillah reading at 7 pm</content></item>
</channel>
</rss>
