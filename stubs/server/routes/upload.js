// Uploading and managing one's own videos (VideoUploadActivity, VideoInfoUploadActivity,
// MyVideoActivity, the profile's video list):
//   api/get_token           {user_id, token} -> {status, token}: a token for the web upload page
//   api/video_upload        multipart {user_id, type, video (file), token} -> {status, message, video_id,
//                           request_correlator}; the video is stored, then "transcoded" (below)
//   api/video_upload_data   {video_id, user_id, token} -> data {genres, video_genres, channels,
//                           video_channels, artists, albums, publishing, video}
//   api/video_detail_upload multipart {thumb_img, user_id, token, video_id, type, title, description,
//                           publishing, condition, poster_image (file), genres_id[], channel_id[]}
//   api/my_video_list       {user_id, login_user_id, status, page} -> data [VideoVO]
//   api/video_destroy       {user_id, token, video_id, status: "video" | "share"}
//   video_upload            the web upload page for large files (GET form, POST file), by upload token
// Transcoding stand-in: TRANSCODE_MS (default 3000) after an upload, the stored file becomes the one
// segment of the video's HLS playlist (runtime/videos/<path>), 16 thumbnails are drawn from its bytes
// (runtime/thumbs/<thumb_path>thumbNN.jpg), transcode_status turns "done" and the socket.io event
// transcode-channel-<request_correlator>:App\Events\TranscodeCallBackEvent carries {status,
// request_correlator, video_id, poster_path}. A client that connects later, while the video is not yet
// described, gets the notice on connecting (the app only listens once its worker runs again).
// Own state: state.uploads {id, user_id, video_id, file, original_name, size, request_correlator,
// created_at, transcoded_at, described} and state.upload_tokens {token, user_id, created_at}.
'use strict';
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

const PAGE_SIZE = 10;
const THUMB_COUNT = 16;
const TRANSCODE_EVENT = 'App\\Events\\TranscodeCallBackEvent';

const now = () => new Date().toISOString().replace('T', ' ').substr(0, 19);
const hms = s => new Date(s * 1000).toISOString().substr(11, 8);

module.exports = (app, ctx) => {
  const { state } = ctx;
  state.uploads = state.uploads || [];
  state.upload_tokens = state.upload_tokens || [];

  const idOf = v => Number(v) || 0;
  const list = v => [].concat(v === undefined ? [] : v).map(idOf).filter(Boolean);
  // Removes matching entries in place, so every module keeps the same arrays.
  const removeWhere = (arr, test) => { for (let i = arr.length - 1; i >= 0; i--) if (test(arr[i])) arr.splice(i, 1); };
  const removeFile = f => f && fs.rmSync(f, { recursive: true, force: true });
  // Channels the user may post to: owned ones and those the user administers.
  const userChannels = u => (state.channels || []).filter(c => c.owner_id === u.id ||
    (state.admins || []).some(a => a.channel_id === c.id && a.user_id === u.id));
  const genreJson = g => ({ id: g.id, category_name: g.category_name || g.name });
  const noticeName = up => 'transcode-channel-' + up.request_correlator + ':' + TRANSCODE_EVENT;
  const noticeData = (up, v) => ({
    status: `Your video "${v.title}" is ready. Tap to describe and publish it.`,
    request_correlator: up.request_correlator, video_id: v.id, poster_path: v.poster || '',
  });

  // Stores an uploaded file as a new video of `user`, pending until transcoded.
  function createVideo(user, file) {
    const id = ctx.nextId('videos');
    const dir = 'up' + id + '/';
    const video = {
      id, title: file.originalname || ('Video ' + id), description: '', uploader_id: user.id, channel_id: 0,
      genre_ids: [], poster: '', thumb_path: dir, path: dir, subtitle: '',
      duration: hms(Math.max(1, Math.round(file.size / 65536))), view_count: 0, created_at: now(),
      published: false, transcode_status: 'pending',
    };
    state.videos.push(video);
    const up = {
      id: ctx.nextId('uploads'), user_id: user.id, video_id: id, file: file.path, original_name: file.originalname,
      size: file.size, request_correlator: crypto.randomUUID(), created_at: video.created_at, transcoded_at: null,
      described: false,
    };
    state.uploads.push(up);
    setTimeout(() => transcode(up), Number(process.env.TRANSCODE_MS || 3000));
    return up;
  }

  // The transcoding stand-in: playlist + the file as its one segment, thumbnails, then the notice.
  function transcode(up) {
    const v = ctx.byId('videos', up.video_id);
    if (!v || !fs.existsSync(up.file)) return;
    const bytes = fs.readFileSync(up.file);
    const vdir = path.join(ctx.RUNTIME, 'videos', v.path);
    fs.mkdirSync(vdir, { recursive: true });
    const segment = 'source' + (path.extname(up.original_name || '').toLowerCase() || '.ts');
    fs.copyFileSync(up.file, path.join(vdir, segment));
    const secs = v.duration.split(':').reduce((s, p) => s * 60 + Number(p), 0);
    fs.writeFileSync(path.join(vdir, 'playlist.m3u8'),
      '#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-STREAM-INF:BANDWIDTH=400000,RESOLUTION=640x360\n360p.m3u8\n');
    fs.writeFileSync(path.join(vdir, '360p.m3u8'), '#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n' +
      `#EXT-X-TARGETDURATION:${secs}\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:${secs.toFixed(3)},\n${segment}\n#EXT-X-ENDLIST\n`);
    const tdir = path.join(ctx.RUNTIME, 'thumbs', v.thumb_path);
    fs.mkdirSync(tdir, { recursive: true });
    for (let i = 1; i <= THUMB_COUNT; i++) {
      const seed = crypto.createHash('md5').update(bytes).update(String(i)).digest();
      // Two colours from the file's bytes, split at a column that moves with the frame.
      const split = Math.round(32 * i / THUMB_COUNT);
      fs.writeFileSync(path.join(tdir, `thumb${String(i).padStart(2, '0')}.jpg`),
        ctx.pngImage(32, 18, x => (x < split ? seed.subarray(0, 3) : seed.subarray(3, 6))));
    }
    if (!v.poster) v.poster = v.thumb_path + 'thumb01.jpg';
    v.transcode_status = 'done';
    up.transcoded_at = now();
    ctx.emit('transcode-channel-' + up.request_correlator, TRANSCODE_EVENT, noticeData(up, v));
  }

  ctx.io.on('connection', socket => {
    for (const up of state.uploads.filter(o => o.transcoded_at && !o.described)) {
      const v = ctx.byId('videos', up.video_id);
      if (v) socket.emit(noticeName(up), noticeData(up, v));
    }
  });

  app.post('/api/get_token', (req, res) => {
    const user = ctx.userFromReq(req);
    if (!user) return ctx.fail(res, 'Please log in again.');
    const token = crypto.randomBytes(16).toString('hex');
    state.upload_tokens.push({ token, user_id: user.id, created_at: now() });
    res.json({ status: 'success', token });
  });

  app.post('/api/video_upload', ctx.upload.single('video'), (req, res) => {
    const user = ctx.userFromReq(req);
    if (!user) { removeFile(req.file && req.file.path); return ctx.fail(res, 'Please log in again.'); }
    if (!req.file || !req.file.size) { removeFile(req.file && req.file.path); return ctx.fail(res, 'Please select video file!'); }
    const up = createVideo(user, req.file);
    res.json({ status: 'success', message: 'Your video is uploaded.', video_id: up.video_id,
      request_correlator: up.request_correlator });
  });

  // The web page the app offers for files of 1 GB and more, opened with a token from api/get_token.
  const esc = t => String(t).replace(/[&<>"']/g, c => '&#' + c.charCodeAt(0) + ';');
  const webUser = t => { const o = state.upload_tokens.find(x => x.token === t); return o && ctx.byId('users', o.user_id); };
  app.get('/video_upload', (req, res) => {
    const user = webUser(String(req.query.token || ''));
    res.type('html').send(!user ? '<p>This upload link is not valid. Open it again from the app.</p>' :
      `<h1>Upload a video</h1><p>${esc(user.name)}</p><form method="post" enctype="multipart/form-data">` +
      `<input type="hidden" name="token" value="${req.query.token}"><input type="file" name="video" accept="video/*">` +
      '<button>Upload</button></form>');
  });
  app.post('/video_upload', ctx.upload.single('video'), (req, res) => {
    const user = webUser(String((req.body && req.body.token) || ''));
    if (!user || !req.file || !req.file.size) {
      removeFile(req.file && req.file.path);
      return res.status(400).type('html').send('<p>Choose a video file, from a valid upload link.</p>');
    }
    const up = createVideo(user, req.file);
    res.type('html').send(`<p>Uploaded as video ${up.video_id}. Describe and publish it in the app.</p>`);
  });

  app.post('/api/video_upload_data', (req, res) => {
    const user = ctx.userFromReq(req);
    if (!user) return ctx.fail(res, 'Please log in again.');
    const v = ctx.byId('videos', req.body.video_id);
    if (!v || v.uploader_id !== user.id) return ctx.fail(res, 'No such video of yours.');
    const channels = userChannels(user);
    const pending = v.transcode_status === 'pending';
    ctx.ok(res, {
      genres: (state.genres || []).map(genreJson),
      video_genres: (state.genres || []).filter(g => (v.genre_ids || []).includes(g.id)).map(genreJson),
      channels: channels.map(c => ctx.channelJson(c, user)),
      video_channels: channels.filter(c => c.id === v.channel_id).map(c => ctx.channelJson(c, user)),
      artists: [], albums: [],
      publishing: v.published === false ? 'unpublished' : 'published',
      // No thumbnails exist before the transcode step, so none are offered.
      video: ctx.videoJson(v, user, pending ? { thumb_path: '' } : {}),
    });
  });

  app.post('/api/video_detail_upload', ctx.upload.single('poster_image'), (req, res) => {
    const b = req.body || {};
    const user = ctx.userFromReq(req);
    const poster = req.file;
    const v = user && ctx.byId('videos', b.video_id);
    if (!v || v.uploader_id !== user.id) {
      removeFile(poster && poster.path);
      return ctx.fail(res, user ? 'No such video of yours.' : 'Please log in again.');
    }
    if (b.title && b.title.trim()) v.title = b.title.trim();
    v.description = b.description || '';
    v.genre_ids = list(b['genres_id[]'] || b.genres_id).filter(id => ctx.byId('genres', id));
    const allowed = userChannels(user).map(c => c.id);
    const picked = list(b['channel_id[]'] || b.channel_id).filter(id => allowed.includes(id));
    v.channel_id = picked.length ? picked[picked.length - 1] : 0;
    v.published = b.publishing === 'published';
    if (poster && poster.size) {
      const name = 'posters/v' + v.id + '_' + Date.now() + (path.extname(poster.originalname || '') || '.jpg');
      fs.mkdirSync(path.join(ctx.RUNTIME, 'thumbs', 'posters'), { recursive: true });
      fs.renameSync(poster.path, path.join(ctx.RUNTIME, 'thumbs', name));
      v.poster = name;
    } else {
      removeFile(poster && poster.path);
      if (b.thumb_img && b.thumb_img !== 'null') v.poster = b.thumb_img;
    }
    state.uploads.filter(o => o.video_id === v.id).forEach(o => { o.described = true; });
    ctx.ok(res, undefined, { message: v.published ? 'Your video is published.' : 'Your video is saved, not published.' });
  });

  // status 0 (the profile) lists the posts with shares, status 1 (my videos) without.
  app.post('/api/my_video_list', (req, res) => {
    const owner = ctx.byId('users', req.body.user_id);
    if (!owner) return ctx.fail(res, 'No such user.');
    const items = ctx.postsOf(owner, ctx.byId('users', req.body.login_user_id), String(req.body.status) !== '1');
    const page = Math.max(1, Number(req.body.page) || 1);
    ctx.ok(res, items.slice((page - 1) * PAGE_SIZE, page * PAGE_SIZE));
  });

  app.post('/api/video_destroy', (req, res) => {
    const user = ctx.userFromReq(req);
    if (!user) return ctx.fail(res, 'Please log in again.');
    const id = idOf(req.body.video_id);
    if (req.body.status === 'share') {
      const i = (state.shares || []).findIndex(s => s.id === id && s.user_id === user.id);
      if (i < 0) return ctx.fail(res, 'No such post of yours.');
      state.shares.splice(i, 1);
      return ctx.ok(res, undefined, { message: 'Your post is deleted.' });
    }
    const v = ctx.byId('videos', id);
    const mayDelete = v && (v.uploader_id === user.id || userChannels(user).some(c => c.id === v.channel_id));
    if (!mayDelete) return ctx.fail(res, 'No such video of yours.');
    state.videos.splice(state.videos.indexOf(v), 1);
    for (const kind of ['reacts', 'comments', 'shares', 'saved', 'hidden', 'notifications']) {
      removeWhere(state[kind] || [], o => o.video_id === v.id);
    }
    for (const kind of ['playlists', 'albums']) {
      for (const o of state[kind] || []) o.video_ids = (o.video_ids || []).filter(x => x !== v.id);
    }
    if (String(v.poster).startsWith('posters/v' + v.id + '_')) removeFile(path.join(ctx.RUNTIME, 'thumbs', v.poster));
    for (const up of state.uploads.filter(o => o.video_id === v.id)) {
      removeFile(up.file);
      removeFile(path.join(ctx.RUNTIME, 'videos', v.path));
      removeFile(path.join(ctx.RUNTIME, 'thumbs', v.thumb_path));
    }
    removeWhere(state.uploads, o => o.video_id === v.id);
    ctx.ok(res, undefined, { message: 'Your video is deleted.' });
  });
};
