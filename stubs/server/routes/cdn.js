// api/cdn_list: the media bases and version the splash screen reads (CdnResponse / TayModel.loadCdn).
// Every value is a string; each URL points back at this server as the client reached it.
'use strict';
module.exports = (app, ctx) => {
  app.post('/api/cdn_list', (req, res) => {
    const base = ctx.baseUrl(req);
    const v = ctx.settings.versionCode;
    ctx.ok(res, {
      IMAGE_URL: ctx.mediaUrl(req, 'image'),
      THUMB_URL: ctx.mediaUrl(req, 'thumb'),
      VIDEO_URL: ctx.mediaUrl(req, 'video'),
      SUBTITLE_URL: ctx.mediaUrl(req, 'subtitle'),
      FRONT_IMAGE_URL: ctx.mediaUrl(req, 'front'),
      RAW_URL: ctx.mediaUrl(req, 'raw'),
      SITE_DOMAIN: base + '/',
      TRANSCODE_SERVER: base + '/transcode/',
      CALLBACK_URL: base + '/api/transcode_callback',
      VERSION_CODE: v,
      CURRENT_VERSION: /^\d+$/.test(v) ? '1.0.' + v : v,
    });
  });
};
