// Stand-in for the app's backend (com.zaldatix.app), which can't be had: a small working server
// built from what the app's own code sends and reads (ApiInterface fields, @SerializedName keys).
// express for the API, multer for multipart uploads, a socket.io 1.x server for the app's nkzawa
// socket.io client. State lives in memory, loaded from seed.json at start; media named by the seed
// is served from media/ under /storage/... (missing placeholders are generated, HLS segments are
// generated into runtime/). Endpoint groups live in routes/*.js, each `module.exports = (app, ctx)`.
'use strict';
const fs = require('fs');
const path = require('path');
const http = require('http');
const zlib = require('zlib');
const crypto = require('crypto');
const express = require('express');
const multer = require('multer');
const socketio = require('socket.io');

const ROOT = __dirname;
const MEDIA = path.join(ROOT, 'media');
const RUNTIME = path.join(ROOT, 'runtime');
const settings = {
  port: parseInt(process.env.PORT || '8080', 10),
  versionCode: String(process.env.VERSION_CODE || '7'),
};

// ---- state -------------------------------------------------------------------------------
const state = JSON.parse(fs.readFileSync(process.env.SEED || path.join(ROOT, 'seed.json'), 'utf8'));
const seq = {};
// Next free id of a collection (one past the largest id seen so far).
function nextId(kind) {
  if (!(kind in seq)) seq[kind] = (state[kind] || []).reduce((m, o) => Math.max(m, o.id || 0), 0);
  return ++seq[kind];
}
const byId = (kind, id) => (state[kind] || []).find(o => String(o.id) === String(id)) || null;

// Tokens: opaque random strings mapped to a user id.
const tokens = new Map();
function issueToken(userId) {
  const t = crypto.randomBytes(24).toString('hex');
  tokens.set(t, Number(userId));
  return t;
}
function revokeToken(t) { tokens.delete(t); }
// The user a request belongs to, from its `token` field (form, multipart, json or query), else null.
function userFromReq(req) {
  const t = (req.body && req.body.token) || (req.query && req.query.token) || '';
  return tokens.has(t) ? byId('users', tokens.get(t)) : null;
}
// The keys of TayUserVO; `extra` adds or overrides (e.g. {token}, follow fields for a viewer).
function userJson(u, extra) {
  if (!u) return null;
  const followers = (state.follows || []).filter(f => f.user_id === u.id).length;
  return Object.assign({
    user_id: u.id, show_user_id: u.id, user_name: u.name, email: u.email, phone_no: u.phone || '',
    profile_photo: u.profile_photo || '', cover_photo: u.cover_photo || '', address: u.address || '',
    user_dob: u.dob || '', follower_count: followers, follow: 'unfollow', follow_status: false,
    trusted_profile: u.trusted || 'notrust', uploader_status: u.status || 'customer',
  }, extra || {});
}

// The keys of VideoVO for video v as `viewer` (a user or null) sees it; `extra` adds or overrides.
// Counts come from the shared collections: reactions, comments, shares, saved.
function videoJson(v, viewer, extra) {
  if (!v) return null;
  const count = kind => (state[kind] || []).filter(o => o.video_id === v.id).length;
  const uploader = byId('users', v.uploader_id);
  const channel = v.channel_id ? byId('channels', v.channel_id) : null;
  const saved = viewer && (state.saved || []).some(o => o.user_id === viewer.id && o.video_id === v.id);
  return Object.assign({
    video_id: v.id, video_title: v.title, video_poster: v.poster || '', video_path: v.path || '',
    // A channel's video names its channel as the uploader (the app opens the channel from it).
    video_description: v.description || '', video_view: v.view_count || 0,
    video_uploader: channel ? userJson(uploader, { user_id: channel.id, show_user_id: channel.id, user_name: channel.name,
      profile_photo: channel.profile_photo || '', uploader_status: 'channel' }) : userJson(uploader, { uploader_status: 'customer' }),
    view_count: v.view_count || 0, react_count: count('reacts'), comment_count: count('comments'),
    share_count: count('shares'), suggested: 0, created_at: v.created_at, created_date: v.created_at,
    saved_video: saved ? 'saved' : 'unsaved', created_by: channel ? 'channel' : 'customer',
    name: channel ? channel.name : (uploader ? uploader.name : ''), share_status: 0,
    share_url: baseUrl() + '/videos/' + v.id, thumb_path: v.thumb_path || '', subtitle: v.subtitle || '',
    transcodeStatus: v.transcode_status || 'done',
  }, extra || {});
}
// A user's posts as `viewer` sees them, newest first (VideoVO keys): the owner sees all own
// uploads (pending and unpublished too); others see published, transcoded ones. withShares adds
// the user's shares, as share posts (share_status 1). api/my_video_list pages this list and the
// profile counts it.
function postsOf(owner, viewer, withShares) {
  const own = viewer && viewer.id === owner.id;
  const items = (state.videos || []).filter(v => v.uploader_id === owner.id &&
    (own || (v.published !== false && v.transcode_status !== 'pending')))
    .map(v => ({ at: v.created_at, json: videoJson(v, viewer) }));
  if (withShares) {
    for (const s of (state.shares || []).filter(o => o.user_id === owner.id)) {
      const v = byId('videos', s.video_id);
      if (v) items.push({ at: s.created_at, json: videoJson(v, viewer,
        { share_status: 1, share_id: s.id, share_info: userJson(owner), created_at: s.created_at }) });
    }
  }
  items.sort((a, b) => String(b.at).localeCompare(String(a.at)));
  return items.map(o => o.json);
}
// A video moved into one of its channel's albums leaves the channel's own list and count.
const inAlbum = v => (state.albums || []).some(a => a.channel_id === v.channel_id && a.video_ids.includes(v.id));
// The keys of ChannelVO for channel c as `viewer` sees it.
function channelJson(c, viewer, extra) {
  if (!c) return null;
  const subs = (state.subscriptions || []).filter(o => o.channel_id === c.id);
  const videos = (state.videos || []).filter(v => v.channel_id === c.id && !inAlbum(v));
  return Object.assign({
    channel_id: c.id, channel_name: c.name, banner_photo: c.banner_photo || '', profile_photo: c.profile_photo || '',
    status: c.status || 'free', channel_subscribed_count: subs.length, channel_video_count: videos.length,
    channel_subscribed_status: !!viewer && subs.some(o => o.user_id === viewer.id),
    trusted_channel: c.trusted || 'notrust', created_by: c.owner_id,
  }, extra || {});
}

// ---- responses ---------------------------------------------------------------------------
const ok = (res, data, extra) => res.json(Object.assign({ status: 'success' }, data === undefined ? {} : { data }, extra || {}));
const fail = (res, message, code) => res.status(code || 200).json({ status: 'error', message });
// Base URL of this server as the client reached it (Host header), else 127.0.0.1:<port>.
function baseUrl(req) {
  const host = req && req.headers.host;
  return 'http://' + (host && /^[\w.\-]+(:\d+)?$|^\[[0-9a-fA-F:.]+\](:\d+)?$/.test(host) ? host : '127.0.0.1:' + settings.port);
}
// Media roots: the app stores these bases from api/cdn_list and appends the seed's paths. The
// image base is /storage itself (image paths begin with "/"), as the code's fixed hosts name it
// (".../storage" + path); thumbnails and reaction images are also named by ".../thumb/" and
// ".../frontend/images/" + path.
const MEDIA_DIRS = { image: 'images', thumb: 'thumbs', video: 'videos', subtitle: 'subtitles', front: 'front', raw: 'raw' };
const MEDIA_BASES = { image: '/storage', thumb: '/thumb/', front: '/frontend/images/' };
const mediaUrl = (req, kind) => baseUrl(req) + (MEDIA_BASES[kind] || '/storage/' + MEDIA_DIRS[kind] + '/');

// ---- placeholder media ---------------------------------------------------------------------
const CRC = Array.from({ length: 256 }, (_, n) => {
  let c = n;
  for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
  return c >>> 0;
});
function crc32(buf) {
  let c = 0xffffffff;
  for (const b of buf) c = CRC[(c ^ b) & 0xff] ^ (c >>> 8);
  return (c ^ 0xffffffff) >>> 0;
}
// A w x h RGB PNG whose columns take the colour colourAt(x) (3 bytes) gives.
function pngImage(w, h, colourAt) {
  const chunk = (type, data) => {
    const len = Buffer.alloc(4); len.writeUInt32BE(data.length);
    const body = Buffer.concat([Buffer.from(type), data]);
    const crc = Buffer.alloc(4); crc.writeUInt32BE(crc32(body));
    return Buffer.concat([len, body, crc]);
  };
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(w, 0); ihdr.writeUInt32BE(h, 4); ihdr[8] = 8; ihdr[9] = 2;
  const row = Buffer.concat([Buffer.from([0]), ...Array.from({ length: w }, (_, x) => colourAt(x))]);
  return Buffer.concat([Buffer.from('89504e470d0a1a0a', 'hex'), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(h).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}
// A solid-colour w x h PNG; the colour is derived from `name`.
function png(name, w = 16, h = 9) {
  const rgb = crypto.createHash('md5').update(name).digest().subarray(0, 3);
  return pngImage(w, h, () => rgb);
}
function writeIfMissing(file, content) {
  if (fs.existsSync(file)) return;
  fs.mkdirSync(path.dirname(file), { recursive: true });
  fs.writeFileSync(file, typeof content === 'function' ? content() : content);
}
const seconds = d => String(d || '0').split(':').reduce((s, p) => s * 60 + Number(p || 0), 0);
const srtTime = s => new Date(s * 1000).toISOString().substr(11, 12).replace('.', ',');
// A TS segment of null packets (valid sync bytes, no content), `n` packets of 188 bytes.
const tsSegment = n => Buffer.concat(Array(n).fill(Buffer.concat([Buffer.from([0x47, 0x1f, 0xff, 0x10]), Buffer.alloc(184, 0xff)])));
// Makes every file the seed names exist: images in media/, per video an HLS master playlist
// (playlist.m3u8 -> 360p.m3u8 and 720p.m3u8, two segments, all in runtime/) and a subtitle.
function ensureMedia() {
  const img = (dir, p) => p && writeIfMissing(path.join(MEDIA, dir, p), () => png(p));
  for (const u of state.users || []) { img('images', u.profile_photo); img('images', u.cover_photo); }
  for (const c of state.channels || []) { img('images', c.banner_photo); img('images', c.profile_photo); }
  for (const r of state.reactions || []) img('front', r.image);
  for (const v of state.videos || []) {
    img('thumbs', v.poster);
    if (!v.path) continue;
    const half = Math.max(1, seconds(v.duration) / 2);
    const vdir = path.join(RUNTIME, 'videos', v.path);
    writeIfMissing(path.join(vdir, 'playlist.m3u8'), '#EXTM3U\n#EXT-X-VERSION:3\n' +
      '#EXT-X-STREAM-INF:BANDWIDTH=400000,RESOLUTION=640x360\n360p.m3u8\n' +
      '#EXT-X-STREAM-INF:BANDWIDTH=1500000,RESOLUTION=1280x720\n720p.m3u8\n');
    // Both qualities play the same two segments.
    for (const q of ['360p', '720p']) writeIfMissing(path.join(vdir, q + '.m3u8'), '#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n' +
      `#EXT-X-TARGETDURATION:${Math.ceil(half)}\n#EXT-X-MEDIA-SEQUENCE:0\n` +
      `#EXTINF:${half.toFixed(3)},\nseg0.ts\n#EXTINF:${half.toFixed(3)},\nseg1.ts\n#EXT-X-ENDLIST\n`);
    for (const s of ['seg0.ts', 'seg1.ts']) writeIfMissing(path.join(RUNTIME, 'videos', v.path, s), () => tsSegment(16));
    // The app fetches <subtitle base><subtitle>mobile.vtt and parses it as SubRip.
    if (v.subtitle) writeIfMissing(path.join(MEDIA, 'subtitles', v.subtitle, 'mobile.vtt'),
      `1\n${srtTime(0)} --> ${srtTime(half)}\n${v.title}\n\n2\n${srtTime(half)} --> ${srtTime(2 * half)}\n${v.description}\n`);
  }
}

// ---- app ---------------------------------------------------------------------------------
const app = express();
const server = http.createServer(app);
const io = socketio(server);
// Sends `data` to every connected client as the event "<channel>:<event>", the names the app
// subscribes to, e.g. emit('notification-channel-3', 'App\\Events\\NotificationEvent', {...}).
function emit(channel, event, data) {
  const name = channel + ':' + event;
  io.emit(name, data);
  console.log('[socket] emit %s %j', name, data);
}
io.on('connection', s => {
  console.log('[socket] connect %s', s.id);
  s.on('disconnect', () => console.log('[socket] disconnect %s', s.id));
});

fs.mkdirSync(path.join(RUNTIME, 'uploads'), { recursive: true });
const upload = multer({ dest: path.join(RUNTIME, 'uploads') });

app.disable('x-powered-by');
app.use(express.urlencoded({ extended: false }));
app.use(express.json());
app.use((req, res, next) => { console.log('%s %s', req.method, req.originalUrl); next(); });
// Each media folder is served from media/ (seeded) and runtime/ (uploads and generated files).
const serve = (route, dir) => app.use(route, express.static(path.join(MEDIA, dir)), express.static(path.join(RUNTIME, dir)));
serve('/storage', '.');
serve('/storage', MEDIA_DIRS.image);
serve(MEDIA_BASES.thumb, MEDIA_DIRS.thumb);
serve(MEDIA_BASES.front, MEDIA_DIRS.front);

const ctx = {
  settings, state, nextId, byId, tokens, issueToken, revokeToken, userFromReq, userJson, videoJson, channelJson, inAlbum, postsOf,
  ok, fail, baseUrl, mediaUrl, MEDIA_DIRS, emit, io, upload, MEDIA, RUNTIME, pngImage,
};
for (const f of fs.readdirSync(path.join(ROOT, 'routes')).filter(f => f.endsWith('.js')).sort()) {
  require(path.join(ROOT, 'routes', f))(app, ctx);
}

app.use((req, res) => fail(res, `no such endpoint: ${req.method} ${req.path}`, 404));
app.use((err, req, res, next) => { // eslint-disable-line no-unused-vars
  console.error(err);
  fail(res, err.message || 'server error', err.status || 500);
});

if (require.main === module) {
  ensureMedia();
  server.listen(settings.port, '127.0.0.1', () =>
    console.log(`backend stand-in on http://127.0.0.1:${settings.port} (VERSION_CODE=${settings.versionCode})`));
}
module.exports = { app, server, ctx, ensureMedia };
